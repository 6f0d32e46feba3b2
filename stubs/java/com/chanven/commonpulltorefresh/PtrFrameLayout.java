// Stand-in for CommonPullToRefresh's com.chanven.commonpulltorefresh.PtrFrameLayout: pull the list down to refresh, load more at its end.
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends LinearLayout {

	private PtrDefaultHandler ptrHandler;
	private OnLoadMoreListener onLoadMoreListener;
	private TextView header, footer;
	private boolean refreshing, loadMoreEnable, hasMore = true, loadingMore;
	private float downY;

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 头部在布局里的内容（列表）之前
		header = text("正在刷新...");
		header.setVisibility(GONE);
		addView(header);
		footer = text("点击加载更多");
		footer.setOnClickListener(v -> loadMore());
	}

	private TextView text(String s) {
		TextView tv = new TextView(getContext());
		tv.setText(s);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 30, 0, 30);
		return tv;
	}

	/**
	 * This stub casts the last child to ListView, so it works only when the content is a ListView;
	 * the library's load-more also serves other list views.
	 */
	private ListView content() {
		return (ListView) getChildAt(getChildCount() - 1);
	}

	public void setPtrHandler(PtrDefaultHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * atOnce is ignored here: the header shows and onRefreshBegin runs immediately on the calling
	 * thread. In the library, false lets the header scroll into place before the refresh starts.
	 */
	public void autoRefresh(boolean atOnce) {
		if (!refreshing && ptrHandler != null) {
			refreshing = true;
			header.setVisibility(VISIBLE);
			ptrHandler.onRefreshBegin(this);
		}
	}

	public void refreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public void setLoadMoreEnable(boolean enable) {
		if (enable && !loadMoreEnable) {
			content().addFooterView(footer);
			// 停在最后一行时加载下一页
			content().setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int state) {
					if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
						loadMore();
					}
				}

				@Override
				public void onScroll(AbsListView view, int first, int visible, int total) {
				}
			});
		} else if (!enable && loadMoreEnable) {
			content().removeFooterView(footer);
		}
		loadMoreEnable = enable;
	}

	public void loadMoreComplete(boolean hasMore) {
		loadingMore = false;
		this.hasMore = hasMore;
		footer.setText(hasMore ? "点击加载更多" : "没有更多了");
	}

	private void loadMore() {
		if (loadMoreEnable && hasMore && !loadingMore && onLoadMoreListener != null) {
			loadingMore = true;
			footer.setText("正在加载...");
			onLoadMoreListener.loadMore();
		}
	}

	private boolean canPull() {
		return isEnabled() && !refreshing && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content(), header);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 20 && canPull();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 下拉超过 150 像素松手即刷新
		if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > 150 && canPull()) {
			autoRefresh(true);
		}
		return isEnabled();
	}
}
