/*
 * Wheel listener that shows the wheel value divided by ten in tvSugar (for example 56 becomes
 * "5.6"), then calls showSugarColor.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

class SugarWheelListener
    implements TuneWheel.OnValueChangeListener
  {
    final BloodSugarActivity activity;

    SugarWheelListener(BloodSugarActivity activity)
    {
      this.activity = activity;
    }

    public void onValueChange(float value)
    {
      activity.tvSugar.setText("" + value / 10.0F);
      activity.showSugarColor();
    }
  }
