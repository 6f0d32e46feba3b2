/*
 * Click handler for the first tab. It acts only when select_flag is true: it clears the flag,
 * updates both tab views, disables load-more and refreshes the task list.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class MyPointsActivity$9 implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsActivity$9(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.select_flag) {
            this.activity.select_flag = !this.activity.select_flag;
            this.activity.one.setSelected(this.activity.select_flag);
            this.activity.two.setSelected(this.activity.select_flag);
            this.activity.LoadMore(false);
            MyPointsActivity.refreshTaskList(this.activity);
            // Tab 1 makes the delayed refresh body reload the task list.
            MyPointsActivity.setSelectedTab(this.activity, 1);
        }

    }
}
