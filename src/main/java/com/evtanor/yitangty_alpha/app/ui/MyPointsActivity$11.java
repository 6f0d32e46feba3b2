/*
 * Item click on the task list. For a task whose name is empty, it packs the task into a Bundle
 * under "model" and opens TaskDetailsActivity. For the task with code "qiandao", it also adds the
 * signed-in and continue counts, but only when both are non-empty.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evtanor.yitangty_alpha.model.TaskResult;
import com.evtanor.yitangty_alpha.utils.StringUtils;

class MyPointsActivity$11 implements AdapterView.OnItemClickListener {
    final MyPointsActivity activity;

    MyPointsActivity$11(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Positions are shifted by one, so adapter position 1 maps to list index 0. Position 0
            // gives index -1, which throws and is caught below.
            if (StringUtils.isEmpty(this.activity.taskStatusEntityList.get(position - 1).getTaskName())) {
                Bundle bundle = new Bundle();
                TaskResult.TaskStatusEntity taskStatusEntity = this.activity.taskStatusEntityList.get(position - 1);
                bundle.putSerializable("model", taskStatusEntity);
                boolean hasSignedIn;
                boolean hasContinue;
                // getTaskCode() is called directly on the entity, so a null code throws, is caught
                // and skips navigation.
                if (taskStatusEntity.getTaskCode().equals("qiandao")) {
                    hasSignedIn = !StringUtils.isEmpty(MyPointsActivity.getSignedInNumber(this.activity));
                    hasContinue = !StringUtils.isEmpty(MyPointsActivity.getContinueNumber(this.activity));
                    // The non-short-circuit & evaluates both sides. Because both are plain
                    // booleans, the result is the same as with &&.
                    if (hasSignedIn & hasContinue) {
                        bundle.putString("signedInNumber", MyPointsActivity.getSignedInNumber(this.activity));
                        bundle.putString("continueNumber", MyPointsActivity.getContinueNumber(this.activity));
                    }
                }

                this.activity.jump2Activity(bundle, TaskDetailsActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
