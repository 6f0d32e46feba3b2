package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

class ShakeCancelHandler extends Handler
{
    final BaseActivity activity;

    ShakeCancelHandler(BaseActivity paramBaseActivity)
    {
      this.activity = paramBaseActivity;
    }

    /**
     * Every message cancels the shake, whatever its what code.
     */
    public void handleMessage(Message paramMessage)
    {
      this.activity.shake.cancel();
    }
  }
