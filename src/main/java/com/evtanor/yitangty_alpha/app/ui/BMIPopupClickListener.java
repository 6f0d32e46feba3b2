/*
 * On click, passes BMIActivity and the view from getTimeView to CommonUtils.shoPopTime.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.utils.CommonUtils;

class BMIPopupClickListener  implements View.OnClickListener
{
    final BMIActivity activity;
    BMIPopupClickListener(BMIActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CommonUtils.shoPopTime(activity, BMIActivity.getTimeView(activity));
    }
}
