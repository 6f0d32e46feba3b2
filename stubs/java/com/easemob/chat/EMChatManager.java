// 环信聊天 SDK 的替身：聊天服务器拿不到，登录、好友请求、好友关系和各会话的消息都记在本机内存里，聊天文件复制到本机聊天目录
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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
		// Only emptiness is checked, so any non-empty password logs in; the real SDK verifies the
		// credentials with the chat server.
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

	// ---- 聊天消息：各用户收发的消息按先后都记在本机，带文件的消息把文件复制进聊天文件夹 ----
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private final List<EMEventListener> listeners = new ArrayList<EMEventListener>();

	// 登录用户与 username 的会话
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = new EMConversation(username, false);
		conversation.owner = currentUser;
		return conversation;
	}

	// 在调用的线程上发送并回调
	public void sendMessage(EMMessage message, EMCallBack callback) {
		try {
			message.from = checkLogin();
			store(message);
		} catch (Exception e) {
			message.status = EMMessage.Status.FAIL;
			callback.onError(-1, e.toString());
			return;
		}
		callback.onSuccess();
	}

	// 聊天服务器拿不到：对方发来的消息由此进来（测试以此放入医生的回复），发给登录用户的交给监听
	public void importMessage(EMMessage message) throws IOException {
		store(message);
		List<EMEventListener> notify;
		synchronized (this) {
			if (!message.to.equals(currentUser)) {
				return;
			}
			notify = new ArrayList<EMEventListener>(listeners);
		}
		for (EMEventListener listener : notify) {
			listener.onEvent(new EMNotifierEvent(message));
		}
	}

	public synchronized void registerEventListener(EMEventListener listener) {
		listeners.add(listener);
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	// 把消息的文件从聊天文件夹取回本机
	public void asyncFetchMessage(EMMessage message) {
		// Unlike the SDK, which downloads in the background, this copy runs on the calling thread
		// and reports only through the message status.
		FileMessageBody body = (FileMessageBody) message.getBody();
		try {
			copy(new URL(body.remoteUrl).openStream(), new File(body.localUrl));
			message.status = EMMessage.Status.SUCCESS;
		} catch (IOException e) {
			message.status = EMMessage.Status.FAIL;
		}
	}

	synchronized List<EMMessage> messagesBetween(String me, String other) {
		List<EMMessage> list = new ArrayList<EMMessage>();
		for (EMMessage m : messages) {
			if ((m.from.equals(me) && m.to.equals(other)) || (m.from.equals(other) && m.to.equals(me))) {
				list.add(m);
			}
		}
		return list;
	}

	private void store(EMMessage message) throws IOException {
		if (message.body instanceof FileMessageBody) {
			FileMessageBody body = (FileMessageBody) message.body;
			String name = UUID.randomUUID() + "-" + new File(body.localUrl).getName();
			copy(new FileInputStream(body.localUrl), new File(PathUtil.getInstance().root, "chatfiles/" + name));
			body.remoteUrl = EMChatConfig.getInstance().getStorageUrl() + "chatfiles/" + name;
			body.secret = UUID.randomUUID().toString();
		}
		synchronized (this) {
			message.msgTime = System.currentTimeMillis();
			message.status = EMMessage.Status.SUCCESS;
			messages.add(message);
		}
	}

	private static void copy(InputStream in, File to) throws IOException {
		to.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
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
