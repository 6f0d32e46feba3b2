/*
 * Turns message codes into list requests. Code 0 resets pageindex to 0 and fetches the first
 * batch. Code 1 fetches at the current pageindex, the offset stored by the response handler.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

class SystemMsgActivity$5 extends Handler {
    final SystemMsgActivity activity;

    SystemMsgActivity$5(SystemMsgActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.pageindex = 0;
                this.activity.getRefresh(this.activity.pageindex);
                break;
            case 1:
                this.activity.getRefresh(this.activity.pageindex);
        }

    }
}
