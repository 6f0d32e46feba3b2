/*
 * Handles the reply to deleting a blood pressure record. A true status shows a toast, sets
 * GlobleVariable.isDetails and finishes the activity. Failures and false replies show nothing.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class DeleteResponseHandler extends CustomAsyncResponehandler
  {
    final BloodPressureActivity activity;

    DeleteResponseHandler(BloodPressureActivity activity)
    {
      this.activity = activity;
    }

    public void onFailure(Throwable error, String content)
    {
    }

    public void onSuccess(ResponeModel baseModel)
    {
      if (baseModel.isStatus())
      {
    	  
        activity.showToast("删除成功");
        GlobleVariable.isDetails=true;
        activity.finish();
      }
    }
  }
