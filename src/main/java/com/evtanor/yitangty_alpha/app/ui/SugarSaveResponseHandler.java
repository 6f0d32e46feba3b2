/*
 * Handles the reply to saving a blood sugar record and reaches the activity through
 * confirmListener.popupListener.activity. Failure sets canSave back to true and shows a toast. A
 * true-status reply shows a toast, finishes the activity, sets canSave to true and opens
 * Record_details_Activity.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class SugarSaveResponseHandler extends CustomAsyncResponehandler
  {
    final SugarPopupConfirmListener confirmListener;

    SugarSaveResponseHandler(SugarPopupConfirmListener confirmListener)
    {
      this.confirmListener = confirmListener;
    }

    public void onFailure(Throwable error, String content)
    {
        confirmListener.popupListener.activity.canSave = true;
        confirmListener.popupListener.activity.showToast("网络不好，请重新添加");
    }

    public void onSuccess(ResponeModel baseModel)
    {
     // A null or false-status reply leaves canSave unchanged.
     if ((baseModel != null) && (baseModel.isStatus()))
      {
        confirmListener.popupListener.activity.showToast("添加成功");
          confirmListener.popupListener.activity.finish();
          confirmListener.popupListener.activity.canSave = true;
          confirmListener.popupListener.activity.jump2Activity(null, Record_details_Activity.class);
      }
    }
  }
