/*
 * Wraps text in a SpannableString without adding any spans.
 */
package com.evtanor.yitangty.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 聊天文字转成 Spannable（应用没有表情图，文字原样显示）
 */
public class SmileUtils {

	public static Spannable getSmiledText(Context context, CharSequence text) {
		return new SpannableString(text);
	}
}
