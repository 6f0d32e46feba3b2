/*
 * Handles a click by storing the typed input text as the activity's selected value, then opening
 * OftenLanguageActivity for a result.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.view.View;

class ModifyBloodSugarActivity$2 implements View.OnClickListener {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$2(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The input is stored before the activity is left.
        ModifyBloodSugarActivity.setSelectedValue(this.activity, ModifyBloodSugarActivity.getValueInput(this.activity).getText().toString());
        Intent intent = new Intent();
        intent.setClass(this.activity, OftenLanguageActivity.class);
        // Request code 0 is the code the activity's result handling receives for this launch.
        this.activity.startActivityForResult(intent, 0);
    }
}
