/*
 * Handles the reply to sending a flower to the shown doctor. On status true the flower text shows
 * the doctor's stored count plus one, so 5 is shown as 6. It also marks the view as pressed and
 * sets AppContext.isFirstRefresh. Any other reply shows a toast that flowers were already sent and
 * also marks the view as pressed. Network failures are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class DoctorDetailActivity$4
        extends CustomAsyncResponehandler {

    final DoctorDetailActivity activity;

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            activity.tv_flower.setText("收到鲜花 (" + (activity.currdoctor.getFlowerNumber() + 1) + ")    ");
            activity.tv_flower.setBackgroundResource(R.mipmap.dd_right_press_icon);
            AppContext.isFirstRefresh = true;
            activity.showToast("送花成功");
        } else {
            activity.showToast("已经送过花了");
            activity.tv_flower.setBackgroundResource(R.mipmap.dd_right_press_icon);
        }
    }

    public void onFailure(Throwable error, String content) {
    }

    DoctorDetailActivity$4(DoctorDetailActivity owner) {

        super();

        activity = owner;
    }
}
