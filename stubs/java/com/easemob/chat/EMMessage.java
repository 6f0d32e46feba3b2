// 环信聊天 SDK 的替身：一条聊天消息（调用方还只把它交给 EMChatManager.asyncFetchMessage）
package com.easemob.chat;

public class EMMessage {
}
