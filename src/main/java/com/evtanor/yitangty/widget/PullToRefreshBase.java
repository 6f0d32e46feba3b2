/*
 * Vertical LinearLayout that calls OnRefreshListener once per gesture. It fires when the finger
 * moves down past a fifth of this view's height while the first child is scrolled to its top. It
 * only observes touches and never intercepts them.
 */
package com.evtanor.yitangty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新的外框：布局里的第一个子视图即可刷新的视图，在其顶部下拉时回调 OnRefreshListener
 */
public class PullToRefreshBase<T extends View> extends LinearLayout {
	private OnRefreshListener onRefreshListener;
	private float downY;
	private boolean pulled;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@SuppressWarnings("unchecked")
	public T getRefreshableView() {
		return (T) getChildAt(0);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulled = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !pulled && onRefreshListener != null
				&& ev.getY() - downY > getHeight() / 5 && !getRefreshableView().canScrollVertically(-1)) {
			// For example, a 500 px tall view needs more than 100 px of downward travel; pulled
			// blocks any repeat until the next press.
			pulled = true;
			onRefreshListener.onRefresh();
		}
		return false;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
