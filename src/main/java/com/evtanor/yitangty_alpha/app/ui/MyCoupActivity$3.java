/*
 * Handler behind the delayed refresh and load-more messages. A what of 0 resets the page to 0
 * before loading, and a what of 1 loads from the current page.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

class MyCoupActivity$3 extends Handler {
    final MyCoupActivity activity;

    MyCoupActivity$3(MyCoupActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code matches no case and does nothing.
        switch(msg.what) {
        case 0:
            MyCoupActivity.setCurrentPage(this.activity, 0);
            MyCoupActivity.loadCoupons(this.activity, MyCoupActivity.getCurrentPage(this.activity));
            break;
        case 1:
            // currentPage holds the count of coupons already loaded, so loading continues after
            // them.
            MyCoupActivity.loadCoupons(this.activity, MyCoupActivity.getCurrentPage(this.activity));
        }

    }
}
