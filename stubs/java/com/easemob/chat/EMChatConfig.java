// 环信聊天 SDK 的替身：聊天配置，文件存储地址指向本机的聊天文件夹
package com.easemob.chat;

import com.easemob.util.PathUtil;

public class EMChatConfig {
	private static final EMChatConfig instance = new EMChatConfig();
	// 本机不用 appkey
	public String APPKEY;

	public static EMChatConfig getInstance() {
		return instance;
	}

	public String getStorageUrl() {
		return "file:" + PathUtil.getInstance().root.getAbsolutePath() + "/";
	}
}
