/*
 * Wheel listener that writes the diastolic value as a whole number into tvDiastolic, then passes
 * that text to showtextcolor with bounds 60 and 89.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

class DiastolicWheelListener
    implements TuneWheel.OnValueChangeListener
  {
    final BloodPressureActivity activity;

    DiastolicWheelListener(BloodPressureActivity activity)
    {
        this.activity = activity;
    }

    public void onValueChange(float value)
    {
      // The float is cast, not rounded, so 79.8 shows as 79.
      activity.tvDiastolic.setText("" + (int)value);
        activity.showtextcolor(activity, activity.tvDiastolic, activity.tvDiastolic.getText().toString(), 60.0f, 89.0f);
    }
  }
