/*
 * Shows the second wheel's value divided by ten in BMIActivity's weight text, so 652 becomes
 * "65.2".
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

class BMISecondWheelListener implements TuneWheel.OnValueChangeListener
{
    final BMIActivity activity;
    BMISecondWheelListener(BMIActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onValueChange(float f) {
        BMIActivity.getWeightText(activity).setText(f / 10f+"");
    }
}
