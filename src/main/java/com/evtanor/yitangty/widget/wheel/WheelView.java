/*
 * Draws a scrollable wheel of adapter-supplied item views and tracks the selected index. Touches
 * go to a WheelScroller, which reports pixel distances back through scrollingListener. doScroll
 * adds each distance to scrollingOffset, switches currentItem when the offset passes half an item,
 * and redraws. The rows around the current item are built into an off-screen LinearLayout, rebuilt
 * after a selection or data change, and drawn shifted so the current item sits in the middle.
 */
package com.evtanor.yitangty.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanor.yitangty.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：每项的视图由 WheelViewAdapter 给出，拖动或快速滑动选一项，松手对齐到中间
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/** 当前项离中间的偏移，对齐后为 0 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private WheelScroller scroller;
	/** 当前项上下几行的视图，null 时重建 */
	private LinearLayout itemsLayout;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// scrollingListener is a field initializer, which runs before this constructor body, so it
		// is already set when handed to the scroller.
		scroller = new WheelScroller(context, scrollingListener);
	}

	WheelScroller.ScrollingListener scrollingListener = new WheelScroller.ScrollingListener() {
		@Override
		public void onStarted() {
			// Sets isScrollingPerformed before notifying, which lets onFinished send the end
			// notification.
			isScrollingPerformed = true;
			notifyScrollingListenersAboutStart();
		}

		@Override
		public void onScroll(int distance) {
			doScroll(distance);
			int height = getHeight();
			// keep the scrolling offset within one wheel height in either direction
			if (scrollingOffset > height) {
				scrollingOffset = height;
				scroller.stopScrolling();
			} else if (scrollingOffset < -height) {
				scrollingOffset = -height;
				scroller.stopScrolling();
			}
		}

		@Override
		public void onFinished() {
			// The end notification is sent only while isScrollingPerformed is true. Clearing it
			// afterwards keeps a second onFinished from repeating it.
			if (isScrollingPerformed) {
				notifyScrollingListenersAboutEnd();
				isScrollingPerformed = false;
			}
			// The offset is reset after every finish, whether or not the notification fired.
			scrollingOffset = 0;
			invalidate();
		}

		@Override
		public void onJustify() {
			// The scroll uses duration 0, so the first poll jumps to the target and reports a
			// delta of -scrollingOffset, bringing the offset to zero. Offsets of a pixel or less
			// are left for onFinished to clear.
			if (Math.abs(scrollingOffset) > 1) {
				scroller.scroll(scrollingOffset, 0);
			}
		}
	};

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel(false);
		}

		@Override
		public void onInvalidated() {
			invalidateWheel(true);
		}
	};

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		viewAdapter.registerDataSetObserver(dataObserver);
		invalidateWheel(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		scrollingOffset = 0;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidateWheel(false);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/** 项的视图过期，下次绘制时重建；clearCaches 为 true 时数据整个作废 */
	void invalidateWheel(boolean clearCaches) {
		itemsLayout = null;
		requestLayout();
		invalidate();
	}

	/** 偏过半项就换到那一项，偏移留在半项以内；两端之外只加偏移，由对齐拉回 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Math.round picks the nearest whole item. With itemHeight 40, an offset of 50 rounds to
		// 1, moving to the previous item and leaving 10; an offset of 19 rounds to 0.
		int count = Math.round((float) scrollingOffset / itemHeight);
		int pos = currentItem - count;
		int n = viewAdapter.getItemsCount();
		if (pos < 0) {
			// At an end the move is cut to what fits, so the overshoot stays in the offset for
			// justify to pull back; at item 0 with offset 50, count becomes 0 and the offset stays
			// 50.
			count = currentItem;
			pos = 0;
		} else if (pos >= n) {
			count = currentItem - n + 1;
			pos = n - 1;
		}
		// setCurrentItem zeroes scrollingOffset, so the offset is saved first and the remainder is
		// restored after the call.
		int offset = scrollingOffset;
		setCurrentItem(pos);
		scrollingOffset = offset - count * itemHeight;
		invalidate();
	}

	private void buildItems(int width) {
		if (itemsLayout != null || viewAdapter == null) {
			return;
		}
		itemsLayout = new LinearLayout(getContext());
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		// Builds rows current-3 through current+3 for five visible rows. Indexes outside the data
		// get the adapter's empty item, and a null view becomes a blank View, so every index keeps
		// a row.
		for (int i = currentItem - VISIBLE_ITEMS / 2 - 1; i <= currentItem + VISIBLE_ITEMS / 2 + 1; i++) {
			boolean exists = i >= 0 && i < viewAdapter.getItemsCount();
			View item = exists ? viewAdapter.getItem(i, null, itemsLayout) : viewAdapter.getEmptyItem(null, itemsLayout);
			itemsLayout.addView(item != null ? item : new View(getContext()));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
	}

	private int getItemHeight() {
		buildItems(getWidth());
		// Item height is the average row height, at least 1 so that divisions by it never hit
		// zero; for example, seven rows totalling 280 px give 40.
		return itemsLayout == null ? 1 : Math.max(1, itemsLayout.getMeasuredHeight() / itemsLayout.getChildCount());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		itemsLayout = null;
		buildItems(width);
		setMeasuredDimension(width, resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewAdapter == null) {
			return;
		}
		int itemHeight = getItemHeight();
		canvas.save();
		// 当前项之上还有 VISIBLE_ITEMS / 2 + 1 行
		canvas.translate(0, (getHeight() - itemHeight) / 2 - (VISIBLE_ITEMS / 2 + 1) * itemHeight + scrollingOffset);
		// With height 200 and rows 40 px tall, the shift is 80 - 120 + offset, so the fourth row,
		// the current item, is drawn at y 80 in the middle slot.
		itemsLayout.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null) {
			return true;
		}
		// 没拖动就松手是点了一项
		if (event.getAction() == MotionEvent.ACTION_UP && !isScrollingPerformed) {
			// The tapped row is the distance from the centre in item heights; with height 200 and
			// 40 px rows, a tap at y 180 gives round(80 / 40), two items below the current one.
			int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
			if (index >= 0 && index < viewAdapter.getItemsCount()) {
				for (OnWheelClickedListener listener : clickingListeners) {
					listener.onItemClicked(this, index);
				}
			}
		}
		return scroller.onTouchEvent(event);
	}
}
