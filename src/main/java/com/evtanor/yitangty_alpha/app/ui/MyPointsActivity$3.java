/*
 * Pull-to-refresh handler that, when a refresh begins, posts a MyPointsActivity$3$1 on the
 * activity's handler to run after 500 ms instead of loading at once.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

class MyPointsActivity$3 extends PtrDefaultHandler {
    final MyPointsActivity activity;

    MyPointsActivity$3(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.handler.postDelayed(new MyPointsActivity$3$1(this), 500L);
    }
}
