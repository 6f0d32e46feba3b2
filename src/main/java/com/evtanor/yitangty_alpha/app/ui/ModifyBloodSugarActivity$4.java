/*
 * On click, builds a new ErroAlerDialog with the activity passed as both arguments, stores it in
 * the activity's erroAlerDialog field and shows it.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.widget.zrclist.ErroAlerDialog;

class ModifyBloodSugarActivity$4 implements View.OnClickListener {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$4(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Each click replaces whatever dialog the field held before.
        this.activity.erroAlerDialog = new ErroAlerDialog(this.activity, this.activity);
        this.activity.erroAlerDialog.show();
    }
}
