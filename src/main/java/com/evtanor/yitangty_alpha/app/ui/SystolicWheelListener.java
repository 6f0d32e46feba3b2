/*
 * Wheel listener that writes the systolic value as a whole number into tvSystolic, then passes
 * that text to showtextcolor with bounds 90 and 139.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

class SystolicWheelListener
    implements TuneWheel.OnValueChangeListener
  {
    final BloodPressureActivity activity;

    SystolicWheelListener(BloodPressureActivity activity)
    {
      this.activity = activity;
    }

    public void onValueChange(float value)
    {
      activity.tvSystolic.setText("" + (int)value);
        // The text is read back from the view, so showtextcolor gets the truncated value; for
        // example, 139.6 arrives as 139.
        activity.showtextcolor(activity, activity.tvSystolic, activity.tvSystolic.getText().toString(), 90.0f, 139.0f);
    }
  }
