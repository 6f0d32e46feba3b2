/*
 * ViewPager whose finger swiping can be switched off. When touchEvent is false it neither
 * intercepts nor handles touches, so pages change only through code.
 */
package com.evtanor.yitangty.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉手势翻页的ViewPager
 */
public class CustomViewPage extends ViewPager {
	/**
	 * Defaults to false, so swiping stays off until setTouchEvent(true) is called.
	 */
	private boolean touchEvent;

	public CustomViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param touchEvent 是否可以用手指滑动翻页
	 */
	public void setTouchEvent(boolean touchEvent) {
		this.touchEvent = touchEvent;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return touchEvent && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return touchEvent && super.onTouchEvent(ev);
	}
}
