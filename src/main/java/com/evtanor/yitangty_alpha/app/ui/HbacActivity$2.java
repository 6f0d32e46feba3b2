package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class HbacActivity$2 extends CustomAsyncResponehandler {
    final HbacActivity this$0;

    HbacActivity$2(HbacActivity activity) {
        this.this$0 = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel.isStatus()) {
            this.this$0.showToast("删除成功");
            GlobleVariable.isDetails = true;
            this.this$0.finish();
        }
    }

    public void onFailure(Throwable error, String content) {
    }
}
