/*
 * Handler that DoctorDetailActivity$7 messages after an unbind succeeds. The message's what value
 * is not checked, so any message runs the same steps. It removes entries matching the current
 * doctor's id from the app's my-doctor list and stores the list back. It resets the bind view and
 * button text, sets GlobleVariable.refreshMyDoctor and clears isBind. The count it shows is the
 * doctor's stored number minus one, so 12 is shown as 11.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.Doctor;

import java.util.List;

class DoctorDetailActivity$6
        extends Handler {

    final DoctorDetailActivity activity;

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        List<Doctor> myDoctorList = AppContext.getApplication().getMyDoctorList();
        for (int i = 0; i < myDoctorList.size(); i++) {
            if (myDoctorList.get(i).getId().equals(activity.currdoctor.getId())) {
                myDoctorList.remove(i);
            }
        }
        AppContext.getApplication().setMyDoctorList(myDoctorList);
        activity.tv_friends.setBackgroundResource(R.mipmap.dd_nomal_icon);
        activity.showToast("解除绑定成功");
        GlobleVariable.refreshMyDoctor = true;
        activity.tv_friends.setText("    管理糖友 (" + (activity.currdoctor.getNumber() - 1) + ")");
        activity.isBind = false;
        activity.btn_talk.setText(activity.getString(R.string.bind_add));
    }

    DoctorDetailActivity$6(DoctorDetailActivity owner) {

        super();

        activity = owner;
    }
}
