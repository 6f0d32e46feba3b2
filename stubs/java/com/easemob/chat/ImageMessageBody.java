// 环信聊天 SDK 的替身：图片消息的内容
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

	public ImageMessageBody(File file) {
		super(file);
	}
}
