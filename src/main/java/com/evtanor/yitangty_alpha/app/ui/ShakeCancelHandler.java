/*
 * Handler that calls cancel on the activity's shake field for every message it receives, whatever
 * its what code.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

class ShakeCancelHandler extends Handler
{
    final BaseActivity activity;

    ShakeCancelHandler(BaseActivity activity)
    {
      this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
      this.activity.shake.cancel();
    }
  }
