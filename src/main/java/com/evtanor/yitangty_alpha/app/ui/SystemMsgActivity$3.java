/*
 * On start, posts message 0 after 1000 ms, so delayHandler resets pageindex to 0 and reloads the
 * list from the beginning.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class SystemMsgActivity$3 implements ZrcListView.OnStartListener {
    final SystemMsgActivity activity;

    SystemMsgActivity$3(SystemMsgActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        this.activity.delayHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
