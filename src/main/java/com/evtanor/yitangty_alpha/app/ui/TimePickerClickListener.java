/*
 * Click listener that calls CommonUtils.shoPopTime with BloodPressureActivity and its tvTime view
 * whenever it is clicked.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.utils.CommonUtils;

class TimePickerClickListener
    implements View.OnClickListener
  {
    final BloodPressureActivity activity;

    TimePickerClickListener(BloodPressureActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
      CommonUtils.shoPopTime(activity, activity.tvTime);
    }
  }
