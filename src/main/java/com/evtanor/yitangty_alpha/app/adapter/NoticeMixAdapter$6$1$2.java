/*
 * Runs on the UI thread when accepting throws. It shows a short toast made of a failure prefix
 * followed by the exception's message.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.widget.Toast;

class NoticeMixAdapter$6$1$2 implements Runnable {
    final Exception error;
    final NoticeMixAdapter$6$1 task;

    NoticeMixAdapter$6$1$2(NoticeMixAdapter$6$1 task, Exception exception) {
        this.task = task;
        this.error = exception;
    }

    public void run() {
        Toast.makeText(this.task.handler.adapter.context, "同意失败: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
