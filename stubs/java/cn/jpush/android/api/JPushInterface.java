// 极光推送 SDK 的替身：没有推送服务器，应用只调用页面统计
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	// 页面统计，本机不统计
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
