/*
 * Response handler for the delete request. When the server reports success, it shows a success
 * toast, sets GlobleVariable.isDetails and closes the activity.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class ModifyBloodSugarActivity$6 extends CustomAsyncResponehandler {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$6(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the screen stays open and shows no message.
     */
    public void onFailure(Throwable error, String content) {
    }

    public void onSuccess(ResponeModel baseModel) {
        // A response whose status is false also leaves the screen open without any feedback.
        if (baseModel.isStatus()) {
            this.activity.showToast("删除成功");
            GlobleVariable.isDetails = true;
            this.activity.finish();
        }

    }
}
