/*
 * Vertical container that places a text header above and a text footer below its inflated content,
 * which is the child at index 1. It intercepts a drag once the content cannot scroll further in
 * that direction and shows a prompt row while dragging. On release past the threshold it marks
 * itself refreshing and calls the header or footer listener. The caller must then call
 * onHeaderRefreshComplete or onFooterRefreshComplete, because every pull is ignored while
 * refreshing is set.
 */
package com.evtanor.yitangty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个可滚动内容（如ScrollView）：在顶部下拉刷新，在底部上拉加载更多
 */
public class PullToRefreshView extends LinearLayout {
	private final TextView header, footer;
	/**
	 * 50dp in pixels. A pull starts after a quarter of it, and a release refreshes once half the
	 * finger travel reaches it; at density 2 that is 100 px, so 25 px starts a pull and 200 px
	 * refreshes.
	 */
	private final int threshold;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;
	private CharSequence lastUpdated;
	private TextView pulling;
	private boolean refreshing;
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		header = row(context);
		footer = row(context);
		// The header is inserted in the constructor, before inflation adds the XML children, so
		// the content ends up at index 1, which startPull relies on.
		addView(header, 0);
	}

	private TextView row(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, threshold / 4, 0, threshold / 4);
		row.setVisibility(GONE);
		return row;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is appended only after the XML children exist, so it lands below the content.
		addView(footer);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		onFooterRefreshListener = listener;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		footer.setVisibility(GONE);
	}

	/**
	 * 内容已到顶还往下拉，或已到底还往上拉，就由本控件接手
	 */
	private boolean startPull(float dy) {
		View content = getChildAt(1);
		if (dy > threshold / 4 && onHeaderRefreshListener != null && !content.canScrollVertically(-1)) {
			pulling = header;
		} else if (dy < -threshold / 4 && onFooterRefreshListener != null && !content.canScrollVertically(1)) {
			pulling = footer;
		}
		return pulling != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = null;
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && startPull(ev.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		// While refreshing, or before the drag qualifies as a pull, events are consumed but change
		// nothing.
		if (refreshing || pulling == null && !startPull(dy)) {
			return true;
		}
		boolean enough = Math.abs(dy) / 2 >= threshold, head = pulling == header;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				pulling.setVisibility(VISIBLE);
				pulling.setText(head ? (enough ? "松开刷新" : "下拉刷新") + (lastUpdated == null ? "" : "\n最近更新：" + lastUpdated)
						: enough ? "松开加载更多" : "上拉加载更多");
				break;
			case MotionEvent.ACTION_UP:
				if (enough) {
					refreshing = true;
					pulling.setText(head ? "正在刷新..." : "正在加载...");
					if (head) {
						onHeaderRefreshListener.onHeaderRefresh(this);
					} else {
						onFooterRefreshListener.onFooterRefresh(this);
					}
					// Breaking only here keeps the row visible with its loading text until the
					// matching complete method hides it.
					break;
				}
				// 拉得不够远就收起
			case MotionEvent.ACTION_CANCEL:
				pulling.setVisibility(GONE);
				pulling = null;
				break;
		}
		return true;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
