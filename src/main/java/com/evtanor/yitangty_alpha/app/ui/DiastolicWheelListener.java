package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

/**
 * Updates the diastolic label as the wheel moves and colours it against the range 60 to 89.
 */
class DiastolicWheelListener
    implements TuneWheel.OnValueChangeListener
  {
    final BloodPressureActivity activity;

    DiastolicWheelListener(BloodPressureActivity paramBloodPressureActivity)
    {
        activity = paramBloodPressureActivity;
    }

    public void onValueChange(float paramFloat)
    {
      // The value is truncated to a whole number, so 80.9 shows as "80".
      activity.tvDiastolic.setText("" + (int)paramFloat);
        activity.showtextcolor(activity, activity.tvDiastolic, activity.tvDiastolic.getText().toString(), 60.0f, 89.0f);
    }
  }
