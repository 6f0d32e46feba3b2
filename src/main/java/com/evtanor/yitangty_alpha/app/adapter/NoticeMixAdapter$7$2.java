/*
 * A UI-thread step after a refusal throws. It shows a short toast with an operation-failed prefix
 * and the exception's message.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.Toast;

class NoticeMixAdapter$7$2 implements Runnable {
    final Exception error;
    final NoticeMixAdapter$7 task;

    NoticeMixAdapter$7$2(NoticeMixAdapter$7 task, Exception exception) {
        this.task = task;
        this.error = exception;
    }

    public void run() {
        Toast.makeText(this.task.adapter.context, "操作失败: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
