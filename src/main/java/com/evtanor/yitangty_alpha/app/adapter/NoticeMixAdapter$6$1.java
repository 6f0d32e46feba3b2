/*
 * A background task that accepts a pending request through the chat SDK and reports the outcome on
 * the UI thread. A message with no group id is accepted as a contact invitation from its sender.
 * Otherwise it is accepted as that sender's application to join the group.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.app.Activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class NoticeMixAdapter$6$1 implements Runnable {
    final NoticeMixAdapter$6 handler;

    NoticeMixAdapter$6$1(NoticeMixAdapter$6 handler) {
        this.handler = handler;
    }

    public void run() {
        // Any exception from either SDK call is caught and shown on the UI thread. The adapter's
        // context must be an Activity, because both outcomes are posted with runOnUiThread.
        try {
            if (this.handler.msg.getGroupId() == null) {
                EMChatManager.getInstance().acceptInvitation(this.handler.msg.getFrom());
            } else {
                EMGroupManager.getInstance().acceptApplication(this.handler.msg.getFrom(), this.handler.msg.getGroupId());
            }
            ((Activity) this.handler.adapter.context).runOnUiThread(new NoticeMixAdapter$6$1$1(this));
        } catch (Exception e) {
            ((Activity) this.handler.adapter.context).runOnUiThread(new NoticeMixAdapter$6$1$2(this, e));
        }
    }
}
