/*
 * Pull-to-refresh start listener that schedules message 0 on the activity's delayHandler after one
 * second; that message reloads coupons from the first page.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class MyCoupActivity$1 implements ZrcListView.OnStartListener {
    final MyCoupActivity activity;

    MyCoupActivity$1(MyCoupActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        this.activity.delayHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
