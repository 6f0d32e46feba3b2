package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

class SystemMsgActivity$5 extends Handler {
    final SystemMsgActivity this$0;

    SystemMsgActivity$5(SystemMsgActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Message 0 reloads from offset 0; message 1 loads from the current offset to append the next
     * page.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                SystemMsgActivity._access$102(this.this$0, 0);
                this.this$0.getRefresh(SystemMsgActivity._access$100(this.this$0));
                break;
            case 1:
                this.this$0.getRefresh(SystemMsgActivity._access$100(this.this$0));
        }

    }
}
