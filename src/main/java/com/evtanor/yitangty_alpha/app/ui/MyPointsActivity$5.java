/*
 * Handles a page of score details for the points screen. On success, it ends the refresh and
 * rewrites the raw JSON so the list lands in TaskResult's task status field. It then clears the
 * shared list on page 0, appends the page, refreshes the adapter, advances the offset to the list
 * size and switches load-more on or off depending on whether the page was full. On failure, it
 * ends the refresh, shows the error text and, for a later page, completes the load-more.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.TaskResult;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

class MyPointsActivity$5 extends CustomAsyncResponehandler {
    final MyPointsActivity activity;

    MyPointsActivity$5(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onFailure(Throwable error, String content) {
        try {
            MyPointsActivity.getRefreshLayout(this.activity).refreshComplete();
            this.activity.showToast(content);
            if (MyPointsActivity.getPageNo(this.activity) != 0) {
                // A non-zero offset means a load-more was under way, so that state is closed as
                // well.
                MyPointsActivity.getRefreshLayout(this.activity).loadMoreComplete(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onSuccess(ResponeModel baseModel) {
        MyPointsActivity.getRefreshLayout(this.activity).refreshComplete();

        try {
            // Rename the "result" key so the list maps onto TaskResult's task status field
            String replace = baseModel.getJson().replace("result", "TaskStatus");
            // The swap replaces every occurrence of the text "result" in the JSON, not only the
            // key.
            TaskResult taskResult = JsonUtil.convertJsonToObject(replace, TaskResult.class);
            List<TaskResult.TaskStatusEntity> resultList = taskResult.getTaskStatus();
            if (resultList != null) {
                if (MyPointsActivity.getPageNo(this.activity) == 0) {
                    this.activity.taskStatusEntityList.clear();
                }

                this.activity.taskStatusEntityList.addAll(resultList);
                MyPointsActivity.getTaskAdapter(this.activity).notifyDataSetChanged();
                // The offset is the total count: after a first page of 10 it is 10, and another 10
                // items make it 20.
                MyPointsActivity.setPageNo(this.activity, this.activity.taskStatusEntityList.size());
                // With a pagesize of 10, a reply of 7 items turns load-more off, while a reply of
                // 10 leaves it on.
                if (resultList.size() < this.activity.pagesize) {
                    this.activity.LoadMore(false);
                } else {
                    this.activity.LoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
