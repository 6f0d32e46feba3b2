/*
 * Handles a reply that carries a case, then opens the complete-user-info screen with the current
 * user's real name. On status true the result object is cast to NewCase, stored in
 * AppContext.aCase, and its diabetes type is passed along. Any other reply, null included, passes
 * null as the type. A network failure only shows the content as a toast.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.NewCase;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class DoctorDetailActivity$8
        extends CustomAsyncResponehandler {

    final DoctorDetailActivity activity;

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            AppContext.aCase = (NewCase) baseModel.getResultObj();
            String diabetesType = AppContext.aCase.getDiabetesType();
            activity.goCompleteUserInfoActivity(AppContext.currentUser.getRealName(), diabetesType);
        } else {
            activity.goCompleteUserInfoActivity(AppContext.currentUser.getRealName(), null);
        }
    }

    public void onFailure(Throwable error, String content) {
        activity.showToast(content);
    }

    DoctorDetailActivity$8(DoctorDetailActivity owner) {

        super();

        activity = owner;
    }
}
