/*
 * Once the server confirms a profile change, copies the activity's edited user into AppContext and
 * redraws the screen from it. Failures change nothing.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class UserUpdateHandler extends CustomAsyncResponehandler {
    final PersonalFileActivity activity;

    UserUpdateHandler(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            // Updating the shared user only after success keeps AppContext in line with what the
            // server accepted.
            AppContext.updateUser(activity.user);
            activity.setUserInfo();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

    }
}
