/*
 * Click handler that hands record deletion to the activity's deleteRecord method; it holds no
 * state beyond the activity reference.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class ModifyBloodSugarActivity$3 implements View.OnClickListener {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$3(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ModifyBloodSugarActivity.deleteRecord(this.activity);
    }
}
