package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

/**
 * Opens the activity's time popup.
 */
class SugarTimeClickListener
    implements View.OnClickListener
  {
    final BloodSugarActivity activity;

    SugarTimeClickListener(BloodSugarActivity paramBloodSugarActivity)
    {
        activity = paramBloodSugarActivity;
    }

    public void onClick(View paramView)
    {
      activity.showTimePop();
    }
  }
