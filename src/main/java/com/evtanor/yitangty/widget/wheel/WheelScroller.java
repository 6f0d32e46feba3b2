/*
 * Turns touch gestures into scroll distances for a wheel. Drags go straight to the listener
 * through GestureDetector. Flings and programmatic scrolls run a Scroller that a Handler polls by
 * posting messages to itself, passing on each step's delta. When a scroll or fling ends, it asks
 * the listener to justify and then polls under the justify message; when that ends, onFinished
 * pairs with the earlier onStarted.
 */
package com.evtanor.yitangty.widget.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * 滚轮的拖动、惯性滚动和对齐动画，移动的距离交给 ScrollingListener
 */
public class WheelScroller {

	public interface ScrollingListener {
		void onScroll(int distance);

		void onStarted();

		void onFinished();

		void onJustify();
	}

	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;

	private ScrollingListener listener;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private int lastScrollY;
	/**
	 * Guards onStarted and onFinished so that each is sent once per scrolling session.
	 */
	private boolean isScrollingPerformed;

	public WheelScroller(Context context, ScrollingListener listener) {
		this.listener = listener;
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				WheelScroller.this.listener.onScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling starts at 0 with an effectively unbounded range; the listener limits
				// the offset itself.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
				setNextMessage(MESSAGE_SCROLL);
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
	}

	/** time 毫秒内滚动 distance 像素 */
	public void scroll(int distance, int time) {
		// Stops any running animation and resets lastScrollY so the first poll measures from the
		// new start at 0.
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
			// A new press drops pending animation messages, so the wheel stops under the finger.
			handler.removeMessages(MESSAGE_SCROLL);
			handler.removeMessages(MESSAGE_JUSTIFY);
		}
		// Justifies only on an up the detector did not consume; a fling is consumed by onFling and
		// justifies after its animation ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// delta is the previous position minus the current one, so the scroller's movement is
			// reported with its sign reversed; last 10 and current 40 give -30.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				listener.onScroll(delta);
			}
			// Ends the animation within a pixel of the target, avoiding extra polls for sub-pixel
			// movement.
			if (Math.abs(currY - scroller.getFinalY()) < 1) {
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				// Reposts the same message type, so the loop keeps its scroll or justify meaning
				// until the scroller finishes.
				handler.sendEmptyMessage(msg.what);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	private void setNextMessage(int message) {
		// Removing both types first ensures only one polling loop runs at a time.
		handler.removeMessages(MESSAGE_SCROLL);
		handler.removeMessages(MESSAGE_JUSTIFY);
		handler.sendEmptyMessage(message);
	}

	private void justify() {
		listener.onJustify();
		setNextMessage(MESSAGE_JUSTIFY);
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			listener.onStarted();
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			listener.onFinished();
			isScrollingPerformed = false;
		}
	}
}
