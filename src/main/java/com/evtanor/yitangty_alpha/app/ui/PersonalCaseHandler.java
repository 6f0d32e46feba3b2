/*
 * Fills the personal file screen's diabetes case fields from the server reply.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.NewCase;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class PersonalCaseHandler extends CustomAsyncResponehandler {
    final PersonalFileActivity activity;

    PersonalCaseHandler(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        // A null reply or a failed status leaves the fields as they were, as does a network
        // failure.
        if (baseModel != null && baseModel.isStatus()) {

            // The case is kept in AppContext, so later edits such as the diagnosis year from
            // DatePickerListener change this same object.
            AppContext.aCase = (NewCase) baseModel.getResultObj();
            activity.tvDibetesType.setText(AppContext.aCase.getDiabetesType());

            // Only the year before the first dash is shown, e.g. "2015-01-01" gives "2015年"; a
            // time with no dash, e.g. "2015", is shown whole.
            activity.tv_diabetesTime.setText(AppContext.aCase.getDiagnosisTime() == null ? "" : AppContext.aCase.getDiagnosisTime().split("-")[0] + "年");

            activity.tvCon.setText(AppContext.aCase.getConcurrentType());

            activity.tvCount.setText(AppContext.aCase.getHealthType());
            activity.tv_sulution.setText(AppContext.aCase.getSolutionType());
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

    }
}
