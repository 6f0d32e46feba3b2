// 环信聊天 SDK 的替身：交给监听的事件，数据是收到的消息
package com.easemob.chat;

public class EMNotifierEvent {
	private final Object data;

	EMNotifierEvent(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
