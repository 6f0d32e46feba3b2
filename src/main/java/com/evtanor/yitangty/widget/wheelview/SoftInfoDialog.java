/*
 * Dialog with two hour pickers, each a wheel over 0 to 23 labelled 时; the cancel button dismisses
 * it.
 */
package com.evtanor.yitangty.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;

/**
 * 选起止时段的对话框：开始、结束两个滚轮
 */
public class SoftInfoDialog extends Dialog {

	private WheelView startWheel;
	private WheelView endWheel;

	/**
	 * The layout is set in the constructor, so the views can be looked up at once; the views with
	 * ids year and month serve as the start and end wheels.
	 */
	public SoftInfoDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		setContentView(R.layout.years_time_layout);
		((TextView) findViewById(R.id.title)).setText(R.string.wheel_soft_info_title);
		startWheel = (WheelView) findViewById(R.id.year);
		endWheel = (WheelView) findViewById(R.id.month);
		startWheel.setAdapter(new NumericWheelAdapter(0, 23));
		startWheel.setLabel("时");
		endWheel.setAdapter(new NumericWheelAdapter(0, 23));
		endWheel.setLabel("时");
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Reads the start wheel, then the end wheel.
		findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startWheel.getValues();
				endWheel.getValues();
			}
		});
	}
}
