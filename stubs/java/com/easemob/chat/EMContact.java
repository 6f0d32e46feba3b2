// 环信聊天 SDK 的替身：联系人（群组的父类）
package com.easemob.chat;

public class EMContact {
	String nick;

	public String getNick() {
		return nick;
	}
}
