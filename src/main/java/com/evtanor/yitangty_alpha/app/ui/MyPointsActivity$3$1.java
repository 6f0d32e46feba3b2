/*
 * Delayed refresh body. It reloads score details when tab 2 is selected and the task list for any
 * other tab, following the tab that the click handlers record.
 */
package com.evtanor.yitangty_alpha.app.ui;

class MyPointsActivity$3$1 implements Runnable {
    final MyPointsActivity$3 parent;

    MyPointsActivity$3$1(MyPointsActivity$3 parent) {
        this.parent = parent;
    }

    public void run() {
        if (MyPointsActivity.getSelectedTab(this.parent.activity) == 2) {
            this.parent.activity.getScoreDetail();
        } else {
            MyPointsActivity.refreshTaskList(this.parent.activity);
        }

    }
}
