/*
 * Handler through which other code asks a BaseActivity to show a toast or to finish, by sending a
 * message with the matching what code.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastFinishHandler extends Handler
{
    final BaseActivity activity;

    ToastFinishHandler(BaseActivity activity)
    {
      this.activity = activity;
    }

    // 256 shows msg.obj as a toast, 257 closes the activity
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 256:
        // msg.obj must be non-null here.
        this.activity.toast = Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT);
        this.activity.toast.show();
        break;
      case 257:
        this.activity.finish();
        break;
      // Any other what code is ignored.
      default:
        break;
      }
    }
  }
