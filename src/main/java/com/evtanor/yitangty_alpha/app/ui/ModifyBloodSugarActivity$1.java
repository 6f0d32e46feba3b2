/*
 * Listens to the TuneWheel and mirrors its value into the activity's value text, then asks the
 * activity to refresh.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TuneWheel;

class ModifyBloodSugarActivity$1 implements TuneWheel.OnValueChangeListener {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$1(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    public void onValueChange(float value) {
        // Wheel values are tenths: a wheel value of 56 divides to 5.6F and is shown as "5.6".
        ModifyBloodSugarActivity.getValueText(this.activity).setText(value / 10.0F + "");
        ModifyBloodSugarActivity.refreshValue(this.activity);
    }
}
