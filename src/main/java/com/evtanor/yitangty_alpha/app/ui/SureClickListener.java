/*
 * Click listener for a dialog's confirm button. It runs the OnSurePress action with the clicked
 * view and then dismisses the dialog, so the action runs while the dialog is still showing.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.app.Dialog;
import android.view.View;

class SureClickListener
    implements View.OnClickListener
  {
    final BaseActivity activity;
    final OnSurePress sureDo;
    final Dialog dialog;

    SureClickListener(BaseActivity activity, OnSurePress onSurePress, Dialog dialog)
    {
      this.activity = activity;
        sureDo=onSurePress;
        this.dialog=dialog;
    }

    public void onClick(View view)
    {
        sureDo.onClick(view);
        dialog.dismiss();
    }
  }
