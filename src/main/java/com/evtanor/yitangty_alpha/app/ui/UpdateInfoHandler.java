/*
 * Reports the outcome of a profile save with a toast, giving a different message for a successful
 * status, a null or failed reply, and a network error.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class UpdateInfoHandler extends CustomAsyncResponehandler {
    final PersonalFileActivity activity;

    UpdateInfoHandler(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            activity.showToast("修改成功");
        } else
            activity.showToast("修改失败");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.showToast("网络超时，修改失败");

    }
}
