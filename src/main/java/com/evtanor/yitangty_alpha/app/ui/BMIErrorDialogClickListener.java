/*
 * On click, builds a new ErroAlerDialog with the activity as both arguments, stores it in the
 * activity's erroAlerDialog field and shows it.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.widget.zrclist.ErroAlerDialog;

class BMIErrorDialogClickListener implements View.OnClickListener
{
    final BMIActivity activity;

    BMIErrorDialogClickListener(  BMIActivity activity )
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.erroAlerDialog = new ErroAlerDialog(activity,activity);
        activity.erroAlerDialog.show();
    }
}
