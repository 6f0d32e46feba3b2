/*
 * Load-more start listener that schedules message 1 on delayHandler after half a second; that
 * message loads the next coupon page from currentPage.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class MyCoupActivity$2 implements ZrcListView.OnStartListener {
    final MyCoupActivity activity;

    MyCoupActivity$2(MyCoupActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        this.activity.delayHandler.sendEmptyMessageDelayed(1, 500L);
    }
}
