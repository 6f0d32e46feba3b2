/*
 * Shows the first wheel's value divided by ten in BMIActivity's height text, so 1705 becomes
 * "170.5".
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

class BMIFirstWheelListener implements TuneWheel.OnValueChangeListener
{
    final BMIActivity activity;
    BMIFirstWheelListener(BMIActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onValueChange(float f) {
        BMIActivity.getHeightText(activity).setText(f / 10f+"");
    }
}
