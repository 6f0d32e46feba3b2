/*
 * Handles the result of the save request sent from the confirm popup. Success shows a toast,
 * closes the activity and sets GlobleVariable.isDetails, while a network failure asks the user to
 * add the record again.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class ModifyBloodSugarActivity$7$1$1 extends CustomAsyncResponehandler {
    final ModifyBloodSugarActivity$7$1 parent;

    ModifyBloodSugarActivity$7$1$1(ModifyBloodSugarActivity$7$1 parent) {
        this.parent = parent;
    }

    public void onFailure(Throwable error, String content) {
        // parent.parent reaches the $7 listener, whose activity field is the screen being edited.
        this.parent.parent.activity.showToast("网络不好，请重新添加");
    }

    public void onSuccess(ResponeModel baseModel) {
        // A null response or a false status does nothing, which leaves the user on the screen.
        if (baseModel != null && baseModel.isStatus()) {
            this.parent.parent.activity.showToast("编辑成功");
            this.parent.parent.activity.finish();
            GlobleVariable.isDetails = true;
        }

    }
}
