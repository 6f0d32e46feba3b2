package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class SystemMsgActivity$3 implements ZrcListView.OnStartListener {
    final SystemMsgActivity this$0;

    SystemMsgActivity$3(SystemMsgActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Pull-to-refresh posts message 0 after one second, which resets the offset to 0.
     */
    public void onStart() {
        this.this$0.delayHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
