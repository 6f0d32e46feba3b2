// 环信聊天 SDK 的替身：带文件的消息内容：本机文件、发送后聊天文件夹里的地址和取文件用的 secret
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
	String localUrl;
	String remoteUrl;
	String secret;

	FileMessageBody(File file) {
		localUrl = file.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}
}
