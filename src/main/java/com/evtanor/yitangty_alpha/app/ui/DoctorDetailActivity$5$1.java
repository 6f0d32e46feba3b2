/*
 * Runs on the UI thread once a contact request has been sent. It creates the activity's
 * InviteMessgeDao and saves a WAIT invite message. The message's sender is the doctor's user name,
 * its reason is the doctor as JSON and its time is the current time. It then shows a toast that
 * the request awaits confirmation.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.db.InviteMessgeDao;
import com.evtanor.yitangty_alpha.model.InviteMessage;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

class DoctorDetailActivity$5$1
        implements Runnable {

    final DoctorDetailActivity$5 outer;

    public void run() {
        outer.activity.inviteMessgeDao = new InviteMessgeDao(outer.activity);
        InviteMessage msg = new InviteMessage();
        msg.setFrom(outer.member.getUserName());
        msg.setStatus(InviteMessage.InviteMesageStatus.WAIT);
        msg.setReason(JsonUtil.convertObjectToJson(outer.member));
        msg.setTime(System.currentTimeMillis());
        outer.activity.inviteMessgeDao.saveMessage(msg);

        outer.activity.showToast("发送请求成功,等待对方验证");
    }

    DoctorDetailActivity$5$1(DoctorDetailActivity$5 enclosing) {

        outer = enclosing;
    }
}
