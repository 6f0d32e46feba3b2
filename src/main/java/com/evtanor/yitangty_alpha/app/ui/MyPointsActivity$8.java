/*
 * Click listener that opens RuleDetailsActivity through the activity's jump2Activity helper,
 * passing no Bundle.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class MyPointsActivity$8 implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsActivity$8(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.jump2Activity(null, RuleDetailsActivity.class);
    }
}
