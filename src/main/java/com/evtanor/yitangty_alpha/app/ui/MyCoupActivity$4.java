/*
 * Receives a page of coupons for the list. On success, it clears the list when page 0 was
 * requested, appends the new items, refreshes the adapter and records the list size as the next
 * page offset. It then turns load-more on or off depending on whether the page came back full.
 * Both success and failure end the refresh indicator.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.Coup;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.List;

class MyCoupActivity$4 extends CustomAsyncResponehandler {
    final MyCoupActivity activity;
    final int page;

    MyCoupActivity$4(MyCoupActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public void onFailure(Throwable error, String content) {
        MyCoupActivity.getRefreshView(this.activity).setRefreshSuccess("刷新完成");
    }

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            List<Coup> lists = (List<Coup>) baseModel.getResultObj();
            // page is the offset the request was made with, so 0 marks a fresh load.
            if (this.page == 0) {
                MyCoupActivity.getCoupList(this.activity).clear();
            }

            if (lists != null && lists.size() >= 0) {
                MyCoupActivity.getCoupList(this.activity).addAll(lists);
                MyCoupActivity.getCoupAdapter(this.activity).notifyDataSetChanged();
                // The offset is the item count: with a pageSize of 10, a first page of 10 items
                // gives 10, and a second page of 4 gives 14.
                MyCoupActivity.setCurrentPage(this.activity, MyCoupActivity.getCoupList(this.activity).size());
                // A short page means there is no more data, so load-more stops; a full page keeps
                // it going.
                if (lists.size() < GlobleVariable.pageSize) {
                    MyCoupActivity.getRefreshView(this.activity).stopLoadMore();
                } else {
                    MyCoupActivity.getRefreshView(this.activity).startLoadMore();
                }
            } else {
                MyCoupActivity.getRefreshView(this.activity).stopLoadMore();
            }
        }

        // This runs whether or not the status was good.
        MyCoupActivity.getRefreshView(this.activity).setRefreshSuccess("刷新完成");
    }
}
