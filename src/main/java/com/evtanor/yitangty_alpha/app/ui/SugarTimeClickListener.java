/*
 * Click listener whose only action is to call showTimePop on BloodSugarActivity.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class SugarTimeClickListener
    implements View.OnClickListener
  {
    final BloodSugarActivity activity;

    SugarTimeClickListener(BloodSugarActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
      activity.showTimePop();
    }
  }
