/*
 * Click listener that dismisses the dialog passed to its constructor when the view is clicked, and
 * does nothing else.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.app.Dialog;
import android.view.View;

class CancelClickListener
    implements View.OnClickListener
  {
    final BaseActivity activity;
    final Dialog dialog;

    CancelClickListener(BaseActivity activity, Dialog dialog)
    {
      this.activity = activity;
        this.dialog=dialog;
    }

    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
  }
