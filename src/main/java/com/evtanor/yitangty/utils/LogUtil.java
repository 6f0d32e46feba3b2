/*
 * Writes to Logcat only in debug builds.
 */
package com.evtanor.yitangty.utils;

import android.util.Log;

import com.evtanor.yitangty.BuildConfig;

public class LogUtil {

	/** 调试版才输出；isError 为 true 时按错误输出 */
	public static void LogDebug(String tag, String msg, Boolean isError) {
		// BuildConfig.DEBUG is false in release builds, so nothing is logged there.
		if (BuildConfig.DEBUG) {
			// A null isError logs at debug level.
			if (isError != null && isError) {
				Log.e(tag, msg);
			} else {
				Log.d(tag, msg);
			}
		}
	}
}
