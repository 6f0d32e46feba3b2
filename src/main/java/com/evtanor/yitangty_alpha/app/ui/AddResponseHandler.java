/*
 * Handles the server reply to adding a blood pressure record. Failure re-enables the title bar's
 * right button and shows a toast. A true-status reply finishes the activity, sets
 * GlobleVariable.isDetails and opens Record_details_Activity.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class AddResponseHandler extends CustomAsyncResponehandler
  {
    final BloodPressureActivity activity;

    AddResponseHandler(BloodPressureActivity activity)
    {
      this.activity = activity;
    }

    public void onFailure(Throwable error, String content)
    {
        activity.titleBar.setRightEnabled(true);
        activity.showToast("网络不好，请重新添加");
    }

    public void onSuccess(ResponeModel baseModel)
    {
      // A null or false-status reply does nothing, so the right button keeps its current state.
      if ((baseModel != null) && (baseModel.isStatus()))
      {
    	  
        activity.showToast("添加成功");
        activity.finish();
        GlobleVariable.isDetails=true;
        activity.titleBar.setRightEnabled(true);
        activity.jump2Activity(null, Record_details_Activity.class);
      }
    }
  }
