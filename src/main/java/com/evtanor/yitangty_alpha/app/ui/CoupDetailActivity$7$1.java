/*
 * Handles the reply to posting a comment, reaching the activity through its enclosing handler's
 * reference. A reply with status true shows a toast, increments the activity's count, sets
 * GlobleVariable.isKonwDetails and reloads the comment list. Any other reply shows the server's
 * message, and a network failure shows a fixed toast.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class CoupDetailActivity$7$1
        extends CustomAsyncResponehandler {

    final CoupDetailActivity$7 outer;

    /**
     * After a successful comment, pageIndex and SHOWSTATE are reset to 0 and 1, then the list
     * is reloaded with those values and wonderfulOpinionId.
     */
    public void onSuccess(final ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            outer.activity.showToast("评论成功");
            outer.activity.count++;
            GlobleVariable.isKonwDetails = true;
            outer.activity.pageIndex = 0;
            outer.activity.SHOWSTATE = 1;

            outer.activity.initComments(outer.activity.SHOWSTATE,
                    outer.activity.pageIndex, outer.activity.wonderfulOpinionId);
        } else {
            outer.activity.showToast(baseModel.getMsg());
        }
    }

    public void onFailure(Throwable error, String content) {
        outer.activity.showToast("网络超时，回复失败");
    }

    CoupDetailActivity$7$1(CoupDetailActivity$7 enclosing) {

        super();

        outer = enclosing;
    }
}
