/*
 * Handles the reply to deleting a BMI record: a true status shows a toast, sets
 * GlobleVariable.isDetails and closes BMIActivity, while a false status or a failure does nothing
 * visible.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class BMIDeleteHandler extends CustomAsyncResponehandler
{
    final BMIActivity activity;

    BMIDeleteHandler( BMIActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ResponeModel baseModel) {

        if (baseModel.isStatus()) {
            activity.showToast("删除成功");
            GlobleVariable.isDetails = true;
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

    }
}
