/*
 * Load-more listener that posts a MyPointsActivity$4$1 on the activity's handler with a 500 ms
 * delay, so the next score page loads after that delay.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

class MyPointsActivity$4 implements OnLoadMoreListener {
    final MyPointsActivity activity;

    MyPointsActivity$4(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void loadMore() {
        this.activity.handler.postDelayed(new MyPointsActivity$4$1(this), 500L);
    }
}
