/*
 * Runnable that resets the page offset to 0 and calls autoRefresh(true) on the activity's refresh
 * layout.
 */
package com.evtanor.yitangty_alpha.app.ui;

class MyPointsActivity$2 implements Runnable {
    final MyPointsActivity activity;

    MyPointsActivity$2(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MyPointsActivity.setPageNo(this.activity, 0);
        MyPointsActivity.getRefreshLayout(this.activity).autoRefresh(true);
    }
}
