/*
 * Click handler for the second tab. It acts only when select_flag is false: it turns the flag on,
 * updates both tab views, resets paging to 0, enables load-more and fetches score details.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class MyPointsActivity$10 implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsActivity$10(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!this.activity.select_flag) {
            this.activity.select_flag = !this.activity.select_flag;
            this.activity.one.setSelected(this.activity.select_flag);
            this.activity.two.setSelected(this.activity.select_flag);
            MyPointsActivity.setPageNo(this.activity, 0);
            this.activity.LoadMore(true);
            this.activity.getScoreDetail();
            // Tab 2 tells the delayed refresh body to reload score details rather than the task
            // list.
            MyPointsActivity.setSelectedTab(this.activity, 2);
        }

    }
}
