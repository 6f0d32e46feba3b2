/*
 * Click listener that builds a new ErroAlerDialog on each click, stores it in the activity's
 * erroAlerDialog field in place of any earlier one, and shows it.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.widget.zrclist.ErroAlerDialog;

class ErrorDialogClickListener
    implements View.OnClickListener
  {
    final BloodPressureActivity activity;

    ErrorDialogClickListener(BloodPressureActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      activity.erroAlerDialog = new ErroAlerDialog(activity, activity);
        activity.erroAlerDialog.show();
    }
  }
