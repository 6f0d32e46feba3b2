// 环信聊天 SDK 的替身：与一个用户或一个群的会话
package com.easemob.chat;

public class EMConversation {
	private final String userName;
	private final boolean group;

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
}
