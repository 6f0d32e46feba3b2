package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class SystemMsgActivity$4 implements ZrcListView.OnStartListener {
    final SystemMsgActivity this$0;

    SystemMsgActivity$4(SystemMsgActivity activity) {
        this.this$0 = activity;
    }

    /**
     * This listener also posts message 0, so it too reloads from offset 0 rather than appending.
     */
    public void onStart() {
        this.this$0.delayHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
