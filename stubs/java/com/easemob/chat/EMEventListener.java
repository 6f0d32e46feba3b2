// 环信聊天 SDK 的替身：收到新消息的监听
package com.easemob.chat;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
