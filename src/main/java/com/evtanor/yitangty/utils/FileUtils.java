/*
 * Reports whether external storage is in the mounted (readable and writable) state.
 */
package com.evtanor.yitangty.utils;

import android.os.Environment;

public class FileUtils {

	/** SD卡是否挂载 */
	public static boolean isSDCardExisd() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
