/*
 * Handles the task list refresh. On success, it replaces the shared task list with the returned
 * tasks, refreshes the adapter and stores the sign-in and continue counts that the item click
 * handler reads. Both success and failure end the pull-to-refresh.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.TaskResult;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

class MyPointsActivity$6 extends CustomAsyncResponehandler {
    final MyPointsActivity activity;

    MyPointsActivity$6(MyPointsActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw failure content is shown as the toast text.
     */
    public void onFailure(Throwable error, String content) {
        this.activity.showToast(content);
        MyPointsActivity.getRefreshLayout(this.activity).refreshComplete();
    }

    public void onSuccess(ResponeModel baseModel) {
        try {
            TaskResult taskResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskResult.class);
            List<TaskResult.TaskStatusEntity> resultList = taskResult.getTaskStatus();
            // A null task list leaves the current items in place, but the counts below are still
            // updated.
            if (resultList != null) {
                this.activity.taskStatusEntityList.clear();
                this.activity.taskStatusEntityList.addAll(resultList);
                MyPointsActivity.getTaskAdapter(this.activity).notifyDataSetChanged();
            }

            // A parse exception is caught here, so refreshComplete below still runs.
            MyPointsActivity.setSignedInNumber(this.activity, taskResult.getSignedInNumber());
            MyPointsActivity.setContinueNumber(this.activity, taskResult.getContinueNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyPointsActivity.getRefreshLayout(this.activity).refreshComplete();
    }
}
