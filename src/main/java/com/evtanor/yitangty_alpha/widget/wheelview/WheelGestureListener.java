package com.evtanor.yitangty_alpha.widget.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView wheelView;

    WheelGestureListener(WheelView wheelView) {

        this.wheelView = wheelView;

    }


    @Override
    public boolean onDown(MotionEvent e) {
        // A touch during scrolling stops the scroller and drops pending animation messages, so the
        // wheel halts under the finger.
        if (wheelView.isScrolling()) {
            wheelView.getScroller().forceFinished(true);
            wheelView.clearMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        wheelView.startScrolling();
        // distanceY is the previous position minus the current one, so it is negated to follow the
        // finger.
        wheelView.doScroll((int) -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // 以当前项的位置作为惯性滚动的起点
        wheelView.setScrollingOffset(wheelView.getCurrentItem() * wheelView.getItemHeight()
                + wheelView.getItemOffset());

        int maxY, minY;

        // Cyclic wheels get no real bounds. Other wheels stay within 0 to itemsCount times
        // itemHeight, so 10 items of 40px give 0 to 400.
        if (wheelView.isCyclic) {
            maxY = Integer.MAX_VALUE;
            minY = -maxY;
        } else {
            maxY = wheelView.getAdapter().getItemsCount() * wheelView.getItemHeight();
            minY = 0;
        }
        wheelView.getScroller().fling(0, wheelView.getScrollingOffset(), 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        // Message 0 makes ScrollHandler justify the wheel once the fling ends.
        wheelView.scheduleAnimation(0);
        return true;
    }
}
