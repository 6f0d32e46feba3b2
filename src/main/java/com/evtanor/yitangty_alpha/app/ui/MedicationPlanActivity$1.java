package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class MedicationPlanActivity$1 extends CustomAsyncResponehandler {
    final MedicationPlanActivity this$0;

    MedicationPlanActivity$1(MedicationPlanActivity activity) {
        this.this$0 = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if ((baseModel != null) && (baseModel.isStatus())) {
            this.this$0.showToast("删除成功");
            MedicationPlanActivity._access$000(this.this$0).removeAllViews();
        }
    }

    public void onFailure(Throwable error, String content) {
    }
}
