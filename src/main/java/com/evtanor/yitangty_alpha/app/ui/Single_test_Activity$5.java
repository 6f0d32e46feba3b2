package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class Single_test_Activity$5 extends CustomAsyncResponehandler {
    final Single_test_Activity this$0;

    Single_test_Activity$5(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * Only a true status closes the screen; isDetails is set so the details screen reloads after
     * the delete.
     */
    public void onSuccess(ResponeModel baseModel) {
        if(baseModel.isStatus()) {
            this.this$0.showToast("删除成功");
            GlobleVariable.isDetails = true;
            this.this$0.finish();
        }

    }

    /**
     * Failures are silently ignored; the screen stays open.
     */
    public void onFailure(Throwable error, String content) {
    }
}
