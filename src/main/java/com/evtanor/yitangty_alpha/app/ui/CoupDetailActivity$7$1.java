package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class CoupDetailActivity$7$1
        extends CustomAsyncResponehandler {

    final CoupDetailActivity$7 outer;

    /**
     * After a successful comment, two fields are reset via the accessors to 0 and 1, then the list
     * is reloaded with those values and wonderfulOpinionId.
     */
    public void onSuccess(final ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            outer.this$0.showToast("评论成功");
            outer.this$0.count++;
            GlobleVariable.isKonwDetails = true;
            CoupDetailActivity._access$002(outer.this$0, 0);
            CoupDetailActivity._access$502(outer.this$0, 1);

            CoupDetailActivity._access$600(outer.this$0, CoupDetailActivity._access$500(outer.this$0),
                    CoupDetailActivity._access$000(outer.this$0), outer.this$0.wonderfulOpinionId);
        } else {
            // Throws if baseModel is null.
            outer.this$0.showToast(baseModel.getMsg());
        }
    }

    public void onFailure(Throwable error, String content) {
        outer.this$0.showToast("网络超时，回复失败");
    }

    CoupDetailActivity$7$1(CoupDetailActivity$7 enclosing) {

        super();

        outer = enclosing;
    }
}
