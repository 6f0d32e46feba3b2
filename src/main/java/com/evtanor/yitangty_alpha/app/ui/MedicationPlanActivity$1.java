/*
 * Handles the response to a delete request for MedicationPlanActivity: a non-null model whose
 * status is true shows a success toast and empties the llDrugMore container.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class MedicationPlanActivity$1 extends CustomAsyncResponehandler {
    final MedicationPlanActivity activity;

    MedicationPlanActivity$1(MedicationPlanActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        // The null check comes first so that isStatus is never called on a missing response.
        if ((baseModel != null) && (baseModel.isStatus())) {
            this.activity.showToast("删除成功");
            this.activity.llDrugMore.removeAllViews();
        }
    }

    /**
     * Failures are ignored: no toast and no change to the view.
     */
    public void onFailure(Throwable error, String content) {
    }
}
