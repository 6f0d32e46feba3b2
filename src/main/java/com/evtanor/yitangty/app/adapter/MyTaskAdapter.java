/*
 * Renders item_task rows from TaskStatusEntity records in two shapes. An entry with no task name
 * is a task definition: it shows reward points and whether the task is done or how many times
 * remain. An entry with a task name is a points-history record: it shows its date and a signed
 * score. Each branch sets the visibility of the time, status and arrow views, because a recycled
 * row may arrive in the other shape. Exceptions during binding are printed and swallowed.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.TaskResult;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.List;

public class MyTaskAdapter extends BaseListAdapter {
    Context context;
    List<TaskResult.TaskStatusEntity> taskStatusEntityList;
    public MyTaskAdapter(Context context, List<TaskResult.TaskStatusEntity> lists) {
        super(context, lists);
        taskStatusEntityList = lists;
        this.context=context;
    }

    /**
     * Leaves taskStatusEntityList null, so the null check in onInitView skips binding and rows
     * from this constructor stay as inflated.
     */
    public MyTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_task;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);//得分
        TextView tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);//完成状态
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);//积分动态的时间
        ImageView img_back = (ImageView) convertView.findViewById(R.id.img_back);

        try {
            if(taskStatusEntityList !=null&&taskStatusEntityList.size()>0) {
                // Task-definition shape: hide the time and show the status text and arrow, undoing
                // any history-row settings left on a recycled view.
                tv_time.setVisibility(View.GONE);
                tv_finish.setVisibility(View.VISIBLE);
                img_back.setVisibility(View.VISIBLE);
                TaskResult.TaskStatusEntity taskStatusEntity = taskStatusEntityList.get(position);
                if (StringUtils.isEmpty(taskStatusEntity.getTaskName())) {
                    tv_name.setText(taskStatusEntity.getName());
                    tv_integral.setText("+" + taskStatusEntity.getIntegral());
                    // A completed task shows a gray done label, whatever its code.
                    if (taskStatusEntity.getIsCompleted() == 1) {
                        tv_finish.setText("已完成");
                        tv_finish.setTextColor(context.getResources().getColor(R.color.gray));
                    } else {
                        // For an unfinished task, six fixed task codes show only a not-done label.
                        // Every other code shows how many repetitions remain. A null code throws
                        // and is caught below.
                        String taskCode = taskStatusEntity.getTaskCode();
                        if(taskCode.equals("qiandao")|taskCode.equals("bangding")|taskCode.equals("dangan")|taskCode.equals("touxiang")|
                           taskCode.equals("nicheng")|taskCode.equals("yongyao")){
                            tv_finish.setText("未完成");
                        }else{
                            // Example: taskNumber "5" with completeNumber 2 gives remaining 3 and
                            // shows "剩 3 次". A non-numeric taskNumber throws
                            // NumberFormatException, which the catch below handles.
                            int taskNumber = Integer.parseInt(taskStatusEntity.getTaskNumber());
                            int completeNumber = taskStatusEntity.getCompleteNumber();
                            int remaining = taskNumber - completeNumber;
                            tv_finish.setText("剩 "+remaining+" 次");
                        }
                        tv_finish.setTextColor(context.getResources().getColor(R.color.black));
                    }
                } else {
                    tv_name.setText(taskStatusEntity.getTaskName());
                    tv_time.setText(taskStatusEntity.getCreateDate());
                    // recordType "1" marks spent points and gets a minus sign; any other value
                    // gets a plus, e.g. score 10 shows "+10". A null recordType throws and is
                    // caught below.
                    if (taskStatusEntity.getRecordType().equals("1")){
                        tv_integral.setText("-" + taskStatusEntity.getScore());
                    }else {
                        tv_integral.setText("+" + taskStatusEntity.getScore());
                    }
                    // History shape: show the time and hide the status. INVISIBLE hides the arrow
                    // but keeps its space in the layout.
                    tv_time.setVisibility(View.VISIBLE);
                    tv_finish.setVisibility(View.GONE);
                    img_back.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
