package com.evtanor.yitangty.utils;

import android.util.Log;

import com.evtanor.yitangty.BuildConfig;

public class LogUtil {

	public static void LogDebug(String tag, String msg, Throwable tr) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg, tr);
		}
	}
}
