// 极光推送 SDK 的替身：没有推送服务器，测试用 deliver 把一条自定义消息广播给应用的接收器
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	// 页面统计，本机不统计
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void deliver(Context context, String message, String extra) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_EXTRA, extra);
		context.sendBroadcast(intent);
	}
}
