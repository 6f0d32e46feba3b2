package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class Single_test_Activity$9 extends CustomAsyncResponehandler {
    final Single_test_Activity this$0;

    Single_test_Activity$9(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * The screen finishes before jumping so that back from the details screen skips this form;
     * isDetails tells the details screen to refresh.
     */
    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            this.this$0.showToast("操作成功");
            this.this$0.finish();
            GlobleVariable.isDetails = true;
            this.this$0.jump2Activity(null, Record_details_Activity.class);
        }

    }

    /**
     * Any failure shows a retry toast and keeps the form so the user can submit again.
     */
    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("网络不好，请重新添加");
    }
}
