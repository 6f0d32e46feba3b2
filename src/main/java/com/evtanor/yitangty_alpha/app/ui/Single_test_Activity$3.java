package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.utils.CommonUtils;

class Single_test_Activity$3 implements View.OnClickListener {
    final Single_test_Activity this$0;

    Single_test_Activity$3(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * Shows the time picker popup bound to the activity's time field.
     */
    public void onClick(View view) {
        CommonUtils.shoPopTime(this.this$0, Single_test_Activity._access$200(this.this$0));
    }
}
