// 环信聊天 SDK 的替身：好友请求和删除好友，记在 EMChatManager 的本机存储里
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	// 请求等对方登录后同意或拒绝
	public void addContact(String toAddUsername, String reason) throws EaseMobException {
		EMChatManager chat = EMChatManager.getInstance();
		synchronized (chat) {
			String me = chat.checkLogin();
			if (me.equals(toAddUsername)) {
				throw new EaseMobException("不能添加自己为好友");
			}
			Map<String, String> received = chat.invitations.get(toAddUsername);
			if (received == null) {
				received = new HashMap<String, String>();
				chat.invitations.put(toAddUsername, received);
			}
			received.put(me, reason);
		}
	}

	public void deleteContact(String username) throws EaseMobException {
		EMChatManager chat = EMChatManager.getInstance();
		synchronized (chat) {
			String me = chat.checkLogin();
			chat.contactsOf(me).remove(username);
			chat.contactsOf(username).remove(me);
		}
	}
}
