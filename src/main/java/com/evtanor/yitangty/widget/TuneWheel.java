/*
 * Horizontal ruler for picking an integer value by dragging. Ticks are spaced 8dp apart around a
 * fixed centre marker. A drag moves the value one tick per space crossed, clamps it to
 * minValue..maxValue, redraws and reports it. initViewParam sets the range, the period of the long
 * labelled ticks, and whether labels are divided by ten.
 */
package com.evtanor.yitangty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺：左右拖动选值。值以一格为单位，如血糖、体重一格为0.1时56表示5.6，
 * 每model格一个长刻度并标数字
 */
public class TuneWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float space;
	private OnValueChangeListener listener;
	/**
	 * Until initViewParam runs, the range is 0..100 with a long tick every 10.
	 */
	private int value, minValue, maxValue = 100, model = 10;
	private boolean tenths = true;
	private float lastX;

	public interface OnValueChangeListener {
		void onValueChange(float value);
	}

	public TuneWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		space = 8 * density;
		paint.setTextSize(12 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(density);
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	public void initViewParam(int defaultValue, int maxValue, int model) {
		initViewParam(defaultValue, 0, maxValue, model);
	}

	/**
	 * @param tenths 刻度数字是否按十分之一显示（false时直接显示值，如血压）
	 */
	public void initViewParam(int defaultValue, int maxValue, int model, boolean tenths) {
		this.tenths = tenths;
		initViewParam(defaultValue, 0, maxValue, model);
	}

	public void initViewParam(int defaultValue, int minValue, int maxValue, int model) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.model = model;
		// The start value is clamped; for example, defaultValue 150 with range 0..100 gives 100.
		value = Math.max(minValue, Math.min(maxValue, defaultValue));
		invalidate();
	}

	/**
	 * 手指左移值变大，每移过一格通知一次
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			// Keeps the parent, such as a scrolling container, from taking over the horizontal
			// drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Truncation keeps the fractional part pending, and lastX moves only by whole ticks,
			// so slow drags add up. With space 16 px, moving 40 px left gives steps 2 and moves
			// lastX by 32 px, leaving 8 px pending.
			int steps = (int) ((lastX - event.getX()) / space);
			lastX -= steps * space;
			int v = Math.max(minValue, Math.min(maxValue, value + steps));
			if (v != value) {
				value = v;
				invalidate();
				if (listener != null) {
					listener.onValueChange(value);
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getWidth() / 2f, h = getHeight();
		// Draws enough ticks to cover half the width on each side plus one; for example, width 320
		// with space 16 gives center 160 and half 11.
		int half = (int) (center / space) + 1;
		paint.setColor(0xff999999);
		for (int i = Math.max(minValue, value - half); i <= Math.min(maxValue, value + half); i++) {
			float x = center + (i - value) * space;
			boolean big = i % model == 0;
			canvas.drawLine(x, 0, x, h * (big ? 0.45f : 0.25f), paint);
			if (big) {
				// With tenths set and model 10, long ticks fall on multiples of 10, so 60 is
				// labelled 6.
				canvas.drawText(String.valueOf(tenths ? i / 10 : i), x, h * 0.8f, paint);
			}
		}
		paint.setColor(0xff2bb3a0);
		canvas.drawLine(center, 0, center, h * 0.6f, paint);
	}
}
