/*
 * Handles the points query. On success, it parses the result into a TaskResult, shows its point
 * total in the score text and writes the total into the saved user info. On failure, it shows the
 * locally stored total instead.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.TaskResult;
import com.evtanor.yitangty_alpha.model.User;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

class MyPointsActivity$1 extends CustomAsyncResponehandler {
    final MyPointsActivity activity;

    MyPointsActivity$1(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onFailure(Throwable error, String content) {
        // Falling back to the cached user value keeps the score text filled when the request
        // fails.
        try {
            int myIntegra = this.activity.getUserInfo().getMyIntegra();
            MyPointsActivity.getScoreText(this.activity).setText(myIntegra+"");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onSuccess(ResponeModel baseModel) {
        try {
            // Any exception here is caught and printed. Steps that already ran stay done, so the
            // text may be updated while the user info is not.
            TaskResult taskResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskResult.class);
            int myIntegra = taskResult.getMyIntegra();
            MyPointsActivity.getScoreText(this.activity).setText(myIntegra+"");
            User userInfo = this.activity.getUserInfo();
            // The fresh total is saved back so that the failure path can show it later.
            userInfo.setMyIntegra(myIntegra);
            this.activity.saveUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
