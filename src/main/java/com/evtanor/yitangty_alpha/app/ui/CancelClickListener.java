package com.evtanor.yitangty_alpha.app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a dialog; it only closes the dialog and runs no caller action.
 */
class CancelClickListener
    implements View.OnClickListener
  {
    final BaseActivity activity;
    final Dialog dialog;

    CancelClickListener(BaseActivity paramBaseActivity, Dialog paramDialog)
    {
      this.activity = paramBaseActivity;
        this.dialog=paramDialog;
    }

    public void onClick(View paramView)
    {
        this.dialog.dismiss();
    }
  }
