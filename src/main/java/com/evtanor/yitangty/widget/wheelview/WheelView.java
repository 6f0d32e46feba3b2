/*
 * Text wheel drawn directly with a Paint, with the current item in a shaded middle band and up to
 * three rows above and below it. Drags move the wheel through GestureDetector and doScroll. A
 * fling runs a Scroller that animationHandler polls. On release, or when a fling ends, justify
 * animates to an item and finishScrolling then clears the offset. Message 0 marks a fling and
 * message 1 a justify animation.
 */
package com.evtanor.yitangty.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 文字滚轮：上下拖动或快速滑动选一项，松手后对齐到最近的一项
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private String label;
	boolean isCyclic;
	/**
	 * Twice the text size, fixed at construction; 18sp at scaledDensity 2 gives 36 px text and 72
	 * px rows, so the view is 360 px tall.
	 */
	private int itemHeight;
	/** 滚动器上一次的 Y 值 */
	private int lastScrollY;
	/** 当前项离中间的偏移 */
	private int itemOffset;
	private boolean isScrollingPerformed;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (paint.getTextSize() * 2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		if (adapter instanceof NumericWheelAdapter) {
			((NumericWheelAdapter) adapter).wheel = this;
		}
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCurrentItem(int index) {
		// Stored as given, so callers must keep it within 0..count-1 for getValues to work.
		currentItem = index;
		itemOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 当前项的文字 */
	public String getValues() {
		return adapter.getItem(currentItem);
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A press during a scroll stops the scroller and drops pending messages, so the wheel
			// halts under the finger.
			if (isScrollingPerformed) {
				scroller.forceFinished(true);
				clearMessages();
				return true;
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// 以当前项的位置作为惯性滚动的起点
			lastScrollY = currentItem * itemHeight + itemOffset;

			int maxY, minY;

			if (isCyclic) {
				maxY = Integer.MAX_VALUE;
				minY = -maxY;
			} else {
				// A non-cyclic fling stays within 0 to count times itemHeight; 24 items of 72 px
				// allow up to 1728.
				maxY = adapter.getItemsCount() * itemHeight;
				minY = 0;
			}
			scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
			// Message 0 makes the animation handler justify the wheel once the fling ends.
			scheduleAnimation(0);
			return true;
		}
	};

	private Handler animationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// The previous position minus the current one, so the scroller's movement reaches
			// doScroll with its sign reversed.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}

			// 距离终点不足1像素时，直接结束滚动
			if (Math.abs(currY - scroller.getFinalY()) < 1) {
				scroller.forceFinished(true);
			}

			if (!scroller.isFinished()) {
				animationHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == 0) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	/** 移动 delta 像素，越过整项时换当前项；两端之外只加偏移，由 justify 拉回 */
	private void doScroll(int delta) {
		itemOffset += delta;
		// Integer division truncates, so the item changes only after a full itemHeight; with 72 px
		// rows, an offset of 100 gives count 1, moving to the previous item and leaving 28.
		int count = itemOffset / itemHeight;
		int pos = currentItem - count;
		if (pos < 0) {
			// At an end the move is cut to what fits, and the rest stays in itemOffset for justify
			// to pull back.
			count = currentItem;
			pos = 0;
		} else if (pos >= adapter.getItemsCount()) {
			count = currentItem - adapter.getItemsCount() + 1;
			pos = adapter.getItemsCount() - 1;
		}
		currentItem = pos;
		itemOffset -= count * itemHeight;
		invalidate();
	}

	/** 偏过半项且那边还有项时对齐到那一项，否则回到当前项 */
	private void justify() {
		lastScrollY = 0;
		int offset = itemOffset;
		// Checks the neighbour on the side of the offset: a positive offset looks at the previous
		// item and a negative one at the next.
		boolean hasNext = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		if (hasNext && Math.abs(offset) > itemHeight / 2) {
			// With 72 px rows, an offset of 50 becomes -22, so the animation adds 22 and doScroll
			// crosses to the previous item; an offset of 30 is simply undone.
			offset += offset > 0 ? -itemHeight : itemHeight;
		}
		if (Math.abs(offset) > 1) {
			// A 400 ms animation starting at 0, which is why lastScrollY was reset to match.
			scroller.startScroll(0, 0, 0, offset, 400);
			scheduleAnimation(1);
		} else {
			finishScrolling();
		}
	}

	private void startScrolling() {
		isScrollingPerformed = true;
	}

	private void finishScrolling() {
		isScrollingPerformed = false;
		itemOffset = 0;
		invalidate();
	}

	private void clearMessages() {
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	private void scheduleAnimation(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Justifies only on an up the detector did not consume; a fling is consumed and justifies
		// after its animation. Without an adapter every event is swallowed.
		if (adapter != null && !gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height ignores the parent's spec and is always five rows.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int center = getHeight() / 2;
		// 中间一条底色标出选中项
		paint.setColor(0x1A000000);
		canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			String text = adapter.getItem(index);
			if (i == 0 && label != null) {
				text += label;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Each row is centred on center + i * itemHeight + itemOffset; subtracting half of
			// ascent plus descent centres the text vertically on that line.
			canvas.drawText(text, getWidth() / 2f, center + i * itemHeight + itemOffset - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
