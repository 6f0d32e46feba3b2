// 环信聊天 SDK 的替身：与一个用户或一个群的会话
package com.easemob.chat;

import java.util.List;

public class EMConversation {
	private final String userName;
	private final boolean group;
	// 会话所属的登录用户
	String owner;

	EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	public boolean isGroup() {
		return group;
	}

	public String getUserName() {
		return userName;
	}

	// 登录用户与对方之间的消息，按先后
	public List<EMMessage> getAllMessages() {
		return EMChatManager.getInstance().messagesBetween(owner, userName);
	}
}
