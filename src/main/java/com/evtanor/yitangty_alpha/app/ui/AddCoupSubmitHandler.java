package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

/**
 * Handles the submit reply. On success it closes the page and sets GlobleVariable.isKonwDetails so
 * the details view reloads.
 */
class AddCoupSubmitHandler extends CustomAsyncResponehandler
{
    final AddCoupActivity activity;
    AddCoupSubmitHandler(AddCoupActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ResponeModel baseModel)
    {
        if (baseModel.isStatus()) {
            activity.showToast("提交成功");
            activity.finish();
            GlobleVariable.isKonwDetails = true;
        }
    }
    @Override
    public void onFailure(Throwable error, String content) {
    }
}
