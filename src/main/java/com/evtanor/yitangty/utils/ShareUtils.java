package com.evtanor.yitangty.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享：用系统分享面板发出标题和链接
 */
public class ShareUtils {

	public ShareUtils(Activity activity, String title, String text, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, text);
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
