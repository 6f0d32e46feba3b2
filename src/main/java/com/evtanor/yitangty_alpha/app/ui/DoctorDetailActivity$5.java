/*
 * Runnable that sends a contact request to a doctor through EMContactManager. It first stamps the
 * current user's create date with the current time as yyyy-MM-dd HH:mm:ss, then sends that user as
 * JSON as the request reason. On success it posts DoctorDetailActivity$5$1 to the UI thread to
 * record the pending invite. An EaseMobException is printed and reported through
 * showToastInThread.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.Doctor;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class DoctorDetailActivity$5
        implements Runnable {

    final DoctorDetailActivity activity;
    final Doctor member;

    public void run() {


        try {
            Date nowdate = new Date();
            SimpleDateFormat dateformater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = dateformater.format(nowdate);
            AppContext.currentUser.setCreateDate(currentDate);
            EMContactManager.getInstance().addContact(member.getUserName(), JsonUtil.convertObjectToJson(AppContext.currentUser));
            activity.runOnUiThread(new DoctorDetailActivity$5$1(this));
        } catch (EaseMobException e) {
            e.printStackTrace();
            activity.showToastInThread("请求添加好友失败:" + e.getMessage());
        }
    }

    DoctorDetailActivity$5(DoctorDetailActivity owner, Doctor doctor) {

        activity = owner;
        member = doctor;
    }
}
