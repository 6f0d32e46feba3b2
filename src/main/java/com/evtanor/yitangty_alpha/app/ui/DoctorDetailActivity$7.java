/*
 * Handles the server reply to unbinding a doctor. On status true it deletes the doctor from the
 * EMContactManager contacts, and only then sends message 1 to the activity's handler. The screen
 * therefore updates only after both steps succeed; an EaseMobException is printed and the screen
 * stays as it was. Other replies show a failure toast, and network failures are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.evtanor.yitangty_alpha.model.Doctor;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class DoctorDetailActivity$7
        extends CustomAsyncResponehandler {

    final DoctorDetailActivity activity;
    final Doctor tobeDeleteUser;

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            try {
                EMContactManager.getInstance().deleteContact(tobeDeleteUser.getUserName());
                activity.handler.sendEmptyMessage(1);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast("解除绑定失败");
        }
    }

    public void onFailure(Throwable error, String content) {
    }

    DoctorDetailActivity$7(DoctorDetailActivity owner, Doctor doctor) {

        super();

        activity = owner;
        tobeDeleteUser = doctor;
    }
}
