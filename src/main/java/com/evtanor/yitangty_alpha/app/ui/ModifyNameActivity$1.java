/*
 * Response handler for the name change. On a successful response, it makes the edited User the
 * current user, stores it through AppContext.updateUser and closes the screen.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.User;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class ModifyNameActivity$1 extends CustomAsyncResponehandler {
    final ModifyNameActivity activity;
    final User user;

    ModifyNameActivity$1(ModifyNameActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    /**
     * Failures are swallowed, which leaves the screen open and the stored user unchanged.
     */
    public void onFailure(Throwable error, String content) {
    }

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            // The installed user is the object captured when the request was made, not anything
            // read from the response.
            AppContext.currentUser = this.user;
            AppContext.updateUser(this.user);
            this.activity.finish();
        }

    }
}
