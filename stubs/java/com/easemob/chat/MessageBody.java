// 环信聊天 SDK 的替身：消息内容的父类
package com.easemob.chat;

public abstract class MessageBody {
}
