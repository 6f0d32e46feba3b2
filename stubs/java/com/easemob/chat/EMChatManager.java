// 环信聊天 SDK 的替身：聊天服务器拿不到，登录、好友请求和好友关系都记在本机内存里
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private String currentUser;
	private String accessToken;
	// 被邀请人 -> (邀请人 -> 理由)
	final Map<String, Map<String, String>> invitations = new HashMap<String, Map<String, String>>();
	// 用户 -> 好友
	final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();

	public static EMChatManager getInstance() {
		return instance;
	}

	// 在调用的线程上回调
	public void login(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(-1, "用户名或密码为空");
			return;
		}
		synchronized (this) {
			currentUser = username;
			accessToken = UUID.randomUUID().toString();
		}
		callback.onSuccess();
	}

	public synchronized String getAccessToken() {
		return accessToken;
	}

	public synchronized void acceptInvitation(String username) throws EaseMobException {
		takeInvitation(username);
		contactsOf(currentUser).add(username);
		contactsOf(username).add(currentUser);
	}

	public synchronized void refuseInvitation(String username) throws EaseMobException {
		takeInvitation(username);
	}

	// 消息的文件都在本机，没有要取的
	public void asyncFetchMessage(EMMessage message) {
	}

	synchronized String checkLogin() throws EaseMobException {
		if (currentUser == null) {
			throw new EaseMobException("未登录聊天服务器");
		}
		return currentUser;
	}

	synchronized Set<String> contactsOf(String user) {
		Set<String> set = contacts.get(user);
		if (set == null) {
			set = new HashSet<String>();
			contacts.put(user, set);
		}
		return set;
	}

	private void takeInvitation(String from) throws EaseMobException {
		Map<String, String> received = invitations.get(checkLogin());
		if (received == null || !received.containsKey(from)) {
			throw new EaseMobException("没有" + from + "的好友请求");
		}
		received.remove(from);
	}
}
