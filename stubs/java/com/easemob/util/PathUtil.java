// 环信聊天 SDK 的替身：聊天文件的本机目录
package com.easemob.util;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();
	// 设备上 java.io.tmpdir 是应用的缓存目录
	public final File root = new File(System.getProperty("java.io.tmpdir"), "easemob");

	public static PathUtil getInstance() {
		return instance;
	}

	public File getVoicePath() {
		File dir = new File(root, "voice");
		dir.mkdirs();
		return dir;
	}

	public File getImagePath() {
		File dir = new File(root, "image");
		dir.mkdirs();
		return dir;
	}
}
