/*
 * Runs on the UI thread after an accept succeeds. It deletes the stored message keyed by the
 * sender, notifies the adapter's popItemListener, and shows a short confirmation toast.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.Toast;

class NoticeMixAdapter$6$1$1 implements Runnable {
    final NoticeMixAdapter$6$1 task;

    NoticeMixAdapter$6$1$1(NoticeMixAdapter$6$1 task) {
        this.task = task;
    }

    public void run() {
        this.task.handler.adapter.messgeDao.deleteMessage(this.task.handler.msg.getFrom());
        this.task.handler.adapter.popItemListener.onPopItemClick();
        Toast.makeText(this.task.handler.adapter.context, "已同意", Toast.LENGTH_SHORT).show();
    }
}
