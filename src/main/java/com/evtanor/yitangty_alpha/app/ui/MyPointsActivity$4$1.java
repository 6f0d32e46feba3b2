/*
 * Delayed load-more body that fetches the next page of score details through the activity.
 */
package com.evtanor.yitangty_alpha.app.ui;

class MyPointsActivity$4$1 implements Runnable {
    final MyPointsActivity$4 parent;

    MyPointsActivity$4$1(MyPointsActivity$4 parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.activity.getScoreDetail();
    }
}
