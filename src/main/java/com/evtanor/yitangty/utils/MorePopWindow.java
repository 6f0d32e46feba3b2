/*
 * Shows a small two-button popup centred above an anchor view and passes the id of whichever
 * button is tapped to a listener. The constructor builds and shows the popup at once. It stays
 * open after a tap until closePop is called or the user touches outside it.
 */
package com.evtanor.yitangty.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evtanor.yitangty.R;

/**
 * 医生点击加号弹出的popwindow
 */
public class MorePopWindow implements View.OnClickListener {

	PopupWindow popupWindow;
	private MorePopWindowListeren morePopWindowListeren;
	private Context context;

	public MorePopWindow(Activity context, View view, String knowText,
			String pushText, MorePopWindowListeren morePopWindowListeren) {

		this.morePopWindowListeren = morePopWindowListeren;
		View popView = context.getLayoutInflater().inflate(
				R.layout.pop_more_layout, null);
		popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A background drawable, here fully transparent, together with focusable and
		// outside-touchable, lets outside touches and the back key dismiss the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Example: an anchor at x 100 with width 40 and a popup width of 120 gives a left edge of
		// 100 + 20 - 60 = 60; the top is the anchor's top minus the popup height.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The popup is not laid out yet, so it is measured unbounded to learn its size before
		// placing it.
		popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popupWidth = popView.getMeasuredWidth();
		int popupHeight = popView.getMeasuredHeight();
		// 显示在锚点控件的正上方并水平居中
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
				location[0] + view.getWidth() / 2 - popupWidth / 2,
				location[1] - popupHeight);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		Button btn_know = (Button) popView
				.findViewById(R.id.btn_pop_know);
		Button btn_push = (Button) popView
				.findViewById(R.id.btn_pop_push);
		btn_know.setText(knowText);
		btn_push.setText(pushText);
		btn_know.setOnClickListener(this);
		btn_push.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Both buttons share this handler; the listener tells them apart by id, R.id.btn_pop_know
		// or R.id.btn_pop_push.
		morePopWindowListeren.popListeren(view.getId());
	}

	public interface MorePopWindowListeren {
		public void popListeren(int viewId);
	}
	
	public void closePop(){
		if(popupWindow != null)
			popupWindow.dismiss();
	}
}
