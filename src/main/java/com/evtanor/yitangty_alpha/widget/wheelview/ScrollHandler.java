package com.evtanor.yitangty_alpha.widget.wheelview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

        final WheelView wheelView;

        ScrollHandler(WheelView wheelView) {
            this.wheelView = wheelView;
        }

        @Override
        public void handleMessage(Message msg) {
            wheelView.getScroller().computeScrollOffset();
            int currY = wheelView.getScroller().getCurrY();
            // Positive when the scroller's Y went down since the last step. The stored offset then
            // tracks the scroller.
            int delta = wheelView.getScrollingOffset() - currY;
            wheelView.setScrollingOffset(currY);
            if (delta != 0) {
                wheelView.doScroll(delta);
            }

            // 距离终点不足1像素时，直接结束滚动
            if (Math.abs(currY - wheelView.getScroller().getFinalY()) < 1) {
                wheelView.getScroller().getFinalY();
                wheelView.getScroller().forceFinished(true);
            }

            // The same message repeats until the scroller finishes. Message 0 then justifies the
            // wheel, and any other message ends scrolling.
            if (!wheelView.getScroller().isFinished()) {
                wheelView.getAnimationHandler().sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                wheelView.justify();
            } else {
                wheelView.finishScrolling();
            }
        }
    }
