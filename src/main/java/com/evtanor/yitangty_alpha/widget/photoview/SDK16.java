/*
 * Calls View.postOnAnimation, which requires API 16, so the runnable runs on the next animation
 * frame.
 */
package com.evtanor.yitangty_alpha.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Replacement class for API16 methods
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
