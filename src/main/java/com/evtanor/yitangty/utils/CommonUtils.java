package com.evtanor.yitangty.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CommonUtils {

	/**
	 * 加载中对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setPadding(30, 0, 0, 0);
		text.setText(msg);
		layout.addView(text);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
