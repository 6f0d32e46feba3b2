/*
 * Handler that clears GlobleVariable.isBackPress on every message it receives, whatever its what
 * code or payload.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;

class BackPressResetHandler extends Handler
{
    final BaseActivity activity;

    BackPressResetHandler(BaseActivity activity)
    {
      this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
      GlobleVariable.isBackPress = false;
    }
  }
