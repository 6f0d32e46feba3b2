/*
 * When the list asks for more items, waits one second on the activity's handler and then runs
 * LoadMoreRunnable, which calls loadData.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final PointsMallActivity activity;

    LoadMoreListener(PointsMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.handler.postDelayed(new LoadMoreRunnable(this), 1000);
    }
}
