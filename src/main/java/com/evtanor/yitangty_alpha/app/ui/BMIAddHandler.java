/*
 * Handles the server reply to adding a BMI record from BMIActivity. A true status shows a toast,
 * closes the activity, re-enables the title bar's right button, sets GlobleVariable.isDetails and
 * opens Record_details_Activity. A failure re-enables the button and asks the user to add the
 * record again.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class BMIAddHandler extends CustomAsyncResponehandler
{
    final BMIActivity activity;

    BMIAddHandler( BMIActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel)
    {
        // A null reply returns at once and leaves the right button as it was.
        if (baseModel==null){
            return;
        }
        if (baseModel.isStatus()) {
            activity.showToast("添加成功");
            activity.finish();
            BMIActivity.getTitleBar(activity).setRightEnabled(true);
            GlobleVariable.isDetails = true;
            activity.jump2Activity(null, Record_details_Activity.class);
        }

    }
    @Override
    public void onFailure(Throwable error, String content)
    {
        BMIActivity.getTitleBar(activity).setRightEnabled(true);
        activity.showToast("网络不好，请重新添加");
    }
}
