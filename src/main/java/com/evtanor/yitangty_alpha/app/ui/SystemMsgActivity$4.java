/*
 * Same as the refresh listener: after 1000 ms, message 0 resets pageindex to 0 and requests the
 * list again from the start.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class SystemMsgActivity$4 implements ZrcListView.OnStartListener {
    final SystemMsgActivity activity;

    SystemMsgActivity$4(SystemMsgActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        this.activity.delayHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
