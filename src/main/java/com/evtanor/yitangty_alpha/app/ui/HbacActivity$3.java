package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class HbacActivity$3 extends CustomAsyncResponehandler {
    final HbacActivity this$0;

    HbacActivity$3(HbacActivity activity) {
        this.this$0 = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if ((baseModel != null) && (baseModel.isStatus())) {
            this.this$0.showToast("添加成功");
            this.this$0.finish();
            GlobleVariable.isDetails = true;
            this.this$0.jump2Activity(null, Record_details_Activity.class);
        }
    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("网络不好，请重新添加");
    }
}
