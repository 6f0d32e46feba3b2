/*
 * A UI-thread step after a refusal succeeds. It deletes the stored message from that sender,
 * notifies popItemListener, and shows a short toast saying the request was refused.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.Toast;

class NoticeMixAdapter$7$1 implements Runnable {
    final NoticeMixAdapter$7 task;

    NoticeMixAdapter$7$1(NoticeMixAdapter$7 task) {
        this.task = task;
    }

    public void run() {
        this.task.adapter.messgeDao.deleteMessage(this.task.msg.getFrom());
        this.task.adapter.popItemListener.onPopItemClick();
        Toast.makeText(this.task.adapter.context, "已拒绝", Toast.LENGTH_SHORT).show();
    }
}
