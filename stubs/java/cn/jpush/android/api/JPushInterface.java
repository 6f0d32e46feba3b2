// 极光推送 SDK 的替身：没有推送服务器，应用调用页面统计，并接收客户端收到消息时发的广播
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	// 客户端收到自定义消息时发给应用的广播，附加字段为 JSON
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	// 页面统计，本机不统计
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
