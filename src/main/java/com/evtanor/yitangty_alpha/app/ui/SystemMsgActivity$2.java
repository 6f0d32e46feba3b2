package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.SystemMsg;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

class SystemMsgActivity$2 extends CustomAsyncResponehandler {
    final SystemMsgActivity this$0;
    final int val$page;

    SystemMsgActivity$2(SystemMsgActivity activity, int page) {
        this.this$0 = activity;
        this.val$page = page;
    }

    /**
     * Page 0 is a refresh: old items are cleared and load-more is re-enabled before appending.
     */
    public void onSuccess(ResponeModel baseModel) {
        List<SystemMsg> systemMsgList = JsonUtil.convertJsonToList(baseModel.getResult(), SystemMsg.class);
        if(systemMsgList != null && systemMsgList.size() > 0) {
            if(this.val$page == 0) {
                this.this$0.systemMsgList.clear();
                SystemMsgActivity._access$000(this.this$0).startLoadMore();
            }

            this.this$0.systemMsgList.addAll(systemMsgList);
            this.this$0.sysMsgAdatper.notifyDataSetChanged();
            // The next page offset becomes the total item count, e.g. 20 items loaded means the
            // next request starts at 20.
            SystemMsgActivity._access$102(this.this$0, this.this$0.systemMsgList.size());
            // A page shorter than pageSize means no more data, so load-more is stopped; a full
            // page leaves it on.
            if(systemMsgList.size() < GlobleVariable.pageSize) {
                SystemMsgActivity._access$000(this.this$0).stopLoadMore();
            } else {
                SystemMsgActivity._access$000(this.this$0).setLoadMoreSuccess();
            }
        } else {
            // An empty or unparsable result also ends load-more.
            SystemMsgActivity._access$000(this.this$0).stopLoadMore();
        }

        // The refresh indicator is reset in every case, success or failure.
        SystemMsgActivity._access$000(this.this$0).setRefreshSuccess("刷新完成");
    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast(content);
        SystemMsgActivity._access$000(this.this$0).setRefreshSuccess("刷新完成");
    }
}
