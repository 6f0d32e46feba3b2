/*
 * Reads the user's points from a task reply into the product detail screen's myIntegral.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.TaskResult;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

class TaskResultHandler extends CustomAsyncResponehandler {
    final ProductDetailActivity activity;

    TaskResultHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        try {
            // Parses getResult rather than the whole JSON. A parse error or a failed request
            // leaves myIntegral at its previous value.
            TaskResult taskResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskResult.class);
            activity.myIntegral = taskResult.getMyIntegra();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {

    }
}
