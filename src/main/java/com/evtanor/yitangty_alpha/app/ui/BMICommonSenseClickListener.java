/*
 * On click, opens CommonSenseActivity from BMIActivity, passing a bundle whose "intenttype" extra
 * is the string "5".
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;

class BMICommonSenseClickListener implements View.OnClickListener
{
    final BMIActivity activity;
    BMICommonSenseClickListener(BMIActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("intenttype", "5");
        activity.jump2Activity(bundle, CommonSenseActivity.class);
    }
}
