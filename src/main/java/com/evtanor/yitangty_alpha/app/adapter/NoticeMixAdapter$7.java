/*
 * A Runnable that refuses the sender's contact invitation through the chat manager. It posts the
 * success step, or the error step with the caught exception, to the UI thread. The adapter's
 * context must be an Activity for runOnUiThread to be reachable.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.app.Activity;

import com.easemob.chat.EMChatManager;
import com.evtanor.yitangty_alpha.model.InviteMessage;

class NoticeMixAdapter$7 implements Runnable {
    final NoticeMixAdapter adapter;
    final InviteMessage msg;

    NoticeMixAdapter$7(NoticeMixAdapter adapter, InviteMessage inviteMessage) {
        this.adapter = adapter;
        this.msg = inviteMessage;
    }

    public void run() {
        try {
            EMChatManager.getInstance().refuseInvitation(this.msg.getFrom());
            ((Activity) this.adapter.context).runOnUiThread(new NoticeMixAdapter$7$1(this));
        } catch (Exception e) {
            ((Activity) this.adapter.context).runOnUiThread(new NoticeMixAdapter$7$2(this, e));
        }
    }
}
