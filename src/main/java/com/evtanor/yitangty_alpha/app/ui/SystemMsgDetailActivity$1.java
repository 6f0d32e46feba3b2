/*
 * Response handler for a request made by SystemMsgDetailActivity; both callbacks are empty, so
 * success and failure alike leave the screen unchanged.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class SystemMsgDetailActivity$1 extends CustomAsyncResponehandler {
    final SystemMsgDetailActivity activity;

    SystemMsgDetailActivity$1(SystemMsgDetailActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
    }

    public void onFailure(Throwable error, String content) {
    }
}
