/*
 * Shows an inflated layout as a centered, focusable PopupWindow and gives the caller both the
 * window and its view to wire up.
 */
package com.evtanor.yitangty.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 居中弹出一个布局，由调用者给布局里的控件设监听
 */
public class PopWindowUtils {

	private static PopWindowUtils instance;

	public static PopWindowUtils getInstance() {
		if (instance == null) {
			instance = new PopWindowUtils();
		}
		return instance;
	}

	public void showCommomPop(Context context, int layoutId, View parent, onViewListener listener) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		// The final true makes the window focusable so it receives key events such as Back.
		PopupWindow pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable, even a transparent one, lets outside touches and Back dismiss the
		// window.
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setOutsideTouchable(true);
		// Called before showing so listeners are in place and the caller can keep pop to dismiss
		// it; the listener must not be null.
		listener.getView(pop, view);
		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public interface onViewListener {
		void getView(PopupWindow pop, View view);
	}
}
