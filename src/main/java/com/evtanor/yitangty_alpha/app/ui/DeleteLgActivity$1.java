/*
 * Handles the reply to a delete request. It always shows the server message as a toast and closes
 * the activity. On status true it also asks the OftenLanguageActivity instance to reload its list.
 * Network failures are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class DeleteLgActivity$1
        extends CustomAsyncResponehandler {

    final DeleteLgActivity activity;

    public void onSuccess(ResponeModel baseModel) {
        activity.showToast(baseModel.getMsg());
        activity.finish();
        if (baseModel.isStatus()) {
            OftenLanguageActivity.getInstance().getLanguage();
        }
    }

    public void onFailure(Throwable error, String content) {
    }

    DeleteLgActivity$1(DeleteLgActivity owner) {

        super();

        activity = owner;
    }
}
