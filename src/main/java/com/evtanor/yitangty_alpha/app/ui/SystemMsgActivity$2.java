/*
 * Handles one page of system messages. Page 0 clears the list and re-enables load-more before the
 * new items are appended. pageindex then becomes the total item count, so the next request uses it
 * as an offset. A short or empty batch stops load-more.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.SystemMsg;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

class SystemMsgActivity$2 extends CustomAsyncResponehandler {
    final SystemMsgActivity activity;
    final int page;

    SystemMsgActivity$2(SystemMsgActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public void onSuccess(ResponeModel baseModel) {
        List<SystemMsg> systemMsgList = JsonUtil.convertJsonToList(baseModel.getResult(), SystemMsg.class);
        if(systemMsgList != null && systemMsgList.size() > 0) {
            if(this.page == 0) {
                this.activity.systemMsgList.clear();
                // Load-more may have been stopped by an earlier short batch; a refresh turns it
                // back on.
                this.activity.zrcListView.startLoadMore();
            }

            this.activity.systemMsgList.addAll(systemMsgList);
            this.activity.sysMsgAdatper.notifyDataSetChanged();
            // With 10 items loaded and 10 more received, pageindex becomes 20, the offset for the
            // next request.
            this.activity.pageindex = this.activity.systemMsgList.size();
            // If pageSize were 10, a batch of 4 ends load-more, while a batch of exactly 10 leaves
            // it open.
            if(systemMsgList.size() < GlobleVariable.pageSize) {
                this.activity.zrcListView.stopLoadMore();
            } else {
                this.activity.zrcListView.setLoadMoreSuccess();
            }
        } else {
            this.activity.zrcListView.stopLoadMore();
        }

        // Runs after both branches, so the pull-to-refresh indicator always ends.
        this.activity.zrcListView.setRefreshSuccess("刷新完成");
    }

    public void onFailure(Throwable error, String content) {
        this.activity.showToast(content);
        this.activity.zrcListView.setRefreshSuccess("刷新完成");
    }
}
