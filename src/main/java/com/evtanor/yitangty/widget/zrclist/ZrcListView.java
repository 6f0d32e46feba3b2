/*
 * Extends ListView with a pull-to-refresh header row and a load-more footer row. Both are
 * zero-height Row views added in the constructor and resized as their state changes. A downward
 * drag at the top drives the Headable states, and releasing it calls refresh, which shows the
 * loading state and calls the refresh listener until the caller reports success or failure. Scroll
 * callbacks start the item entry animations and, when the footer comes into view, call the
 * load-more listener once per arrival. The Headable and Footable only draw; this class decides
 * their states and heights.
 */
package com.evtanor.yitangty.widget.zrclist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的ListView：头、尾各是一行，由Headable、Footable画出状态
 */
public class ZrcListView extends ListView {
	private Headable headable;
	private Footable footable;
	private final Row headRow, footRow;
	private OnStartListener onRefreshStart, onLoadMoreStart;
	private boolean loadMoreOn, loadingMore;
	private int topInAnim, bottomInAnim, lastFirst = -1, lastLast = -1;
	private float downY;

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headRow = new Row(context, true);
		footRow = new Row(context, false);
		// Added before any adapter and not selectable. Adapter position 0 is therefore the header,
		// data starts at 1, and the footer is the last position.
		addHeaderView(headRow, null, false);
		addFooterView(footRow, null, false);
	}

	public void setHeadable(Headable headable) {
		this.headable = headable;
	}

	public void setFootable(Footable footable) {
		this.footable = footable;
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		onRefreshStart = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		onLoadMoreStart = listener;
	}

	public void setItemAnimForTopIn(int animRes) {
		topInAnim = animRes;
	}

	public void setItemAnimForBottomIn(int animRes) {
		bottomInAnim = animRes;
	}

	/**
	 * position不含头部那一行，即数据的下标
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracts the header count, so adapter position 1 becomes data index 0.
				listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
			}
		});
	}

	/**
	 * 显示正在刷新并通知刷新监听
	 */
	public void refresh() {
		setHeadState(Headable.STATE_LOADING, null);
		if (onRefreshStart != null) {
			onRefreshStart.onStart();
		}
	}

	public void setRefreshSuccess(String msg) {
		endRefresh(Headable.STATE_SUCCESS, msg);
	}

	public void setRefreshSuccess() {
		endRefresh(Headable.STATE_SUCCESS, null);
	}

	public void setRefreshFail(String msg) {
		endRefresh(Headable.STATE_FAIL, msg);
	}

	/**
	 * 只在刷新中才显示结果，稍后收起头部
	 */
	private void endRefresh(int state, String msg) {
		// Returns early unless a refresh is running, so a late or repeated result call does
		// nothing.
		if (headable == null || headable.getState() != Headable.STATE_LOADING) {
			return;
		}
		setHeadState(state, msg);
		// When the header row has scrolled off screen, the result is reported through the
		// Headable's other channel instead.
		if (getFirstVisiblePosition() > 0) {
			headable.toastResultInOtherWay(getContext(), state);
		}
		// The result stays on screen for 800 ms before the header collapses to zero height.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setHeadState(Headable.STATE_REST, null);
			}
		}, 800);
	}

	private void setHeadState(int state, String msg) {
		if (headable != null) {
			headable.stateChange(state, msg);
			// REST collapses the row; every other state shows it at the Headable's full height.
			headRow.setHeight(state == Headable.STATE_REST ? 0 : headable.getHeight());
		}
	}

	/**
	 * 打开加载更多：滑到底部时通知加载更多监听
	 */
	public void startLoadMore() {
		loadMoreOn = true;
		loadingMore = false;
		footRow.setHeight(footable == null ? 0 : footable.getHeight());
	}

	/**
	 * 本次加载完成，还有更多
	 */
	public void setLoadMoreSuccess() {
		loadingMore = false;
		requestLayout();
	}

	/**
	 * 没有更多了，关掉加载更多
	 */
	public void stopLoadMore() {
		loadMoreOn = false;
		loadingMore = false;
		footRow.setHeight(0);
	}

	/**
	 * ListView每次布局、滚动后都会调到这里
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int first = getFirstVisiblePosition(), last = getLastVisiblePosition(), count = getChildCount();
		// lastFirst is -1 until the first call, so no animation plays on the first layout.
		if (count > 0 && lastFirst >= 0) {
			// A smaller first position means a row came in at the top, so child 0 animates. A
			// larger last position animates the bottom child instead.
			if (first < lastFirst && topInAnim != 0) {
				getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
			}
			if (last > lastLast && bottomInAnim != 0) {
				getChildAt(count - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
			}
		}
		lastFirst = first;
		lastLast = last;
		// last == getCount() - 1 means the footer row is on screen. loadingMore stays true until
		// setLoadMoreSuccess or stopLoadMore, so the listener fires only once each time the footer
		// is reached.
		if (loadMoreOn && !loadingMore && onLoadMoreStart != null && count > 0 && last == getCount() - 1) {
			loadingMore = true;
			post(new Runnable() {
				@Override
				public void run() {
					onLoadMoreStart.onStart();
				}
			});
		}
	}

	/**
	 * 在顶部往下拉出头部，拉够头部高度松手即刷新
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int state = headable == null ? -1 : headable.getState();
		boolean pulling = state == Headable.STATE_PULL || state == Headable.STATE_RELEASE;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The row height is half the finger travel. A 300 px drag gives 150 px; with a 100
				// px header (50 dp at density 2) that passes the header height, so the state
				// becomes RELEASE.
				int pull = (int) (ev.getY() - downY) / 2;
				// Position 0 is the header row itself. Its top at 0 or below means the list is
				// scrolled fully up.
				boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
				// A pull already under way continues from anywhere, while a new pull starts only
				// from REST at the top. headable cannot be null here, because a null headable
				// gives state -1.
				if ((pulling || state == Headable.STATE_REST && atTop) && pull > 0) {
					headable.stateChange(pull >= headable.getHeight() ? Headable.STATE_RELEASE : Headable.STATE_PULL, null);
					headRow.setHeight(pull);
					// The event is consumed without calling super, so the list does not scroll
					// while the header is being dragged.
					return true;
				}
				if (pulling) {
					setHeadState(Headable.STATE_REST, null);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					if (state == Headable.STATE_RELEASE) {
						refresh();
					} else {
						setHeadState(Headable.STATE_REST, null);
					}
					// The release is turned into CANCEL so ListView does not treat it as a click
					// or fling.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public interface OnStartListener {
		void onStart();
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	/**
	 * 头、尾行，高度随状态变化
	 */
	private class Row extends View {
		private final boolean head;
		private int height;

		Row(Context context, boolean head) {
			super(context);
			this.head = head;
		}

		void setHeight(int h) {
			height = h;
			requestLayout();
			invalidate();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Takes the full width offered and its own height, which starts at 0, so both rows
			// stay hidden until their height is set.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (head && headable != null) {
				// The second argument is the pull as a percentage of the header height: 50 px of a
				// 100 px header gives 50.
				headable.draw(canvas, height * 100 / headable.getHeight(), 0, getWidth(), height);
			} else if (!head && footable != null) {
				footable.draw(canvas, 0, 0, getWidth(), height);
			}
		}
	}
}
