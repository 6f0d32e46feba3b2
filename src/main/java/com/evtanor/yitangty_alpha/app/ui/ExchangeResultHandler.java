/*
 * Handles the server reply to an exchange request from the product detail screen, turning it into
 * a toast and, on success, moving on to the exchange screen.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.HttpResult;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

class ExchangeResultHandler extends CustomAsyncResponehandler {
    final ProductDetailActivity activity;

    ExchangeResultHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        HttpResult httpResult = JsonUtil.convertJsonToObject(baseModel.getJson(), HttpResult.class);
        // A result of 0 means success, and the page is replaced by ExchangeActivity. Any other
        // value shows the server's message and stays on this page.
        if (httpResult.getResult() == 0) {
            activity.showToast("兑换申请已提交");
            activity.jump2Activity(null, ExchangeActivity.class);
            activity.finish();
        } else
            activity.showToast(httpResult.getMsg());
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.showToast(content);
    }
}
