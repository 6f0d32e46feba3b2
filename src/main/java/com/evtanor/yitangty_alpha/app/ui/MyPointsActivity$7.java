/*
 * Title bar right-button listener that opens ExchangeActivity with no extras.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TitleBar;

class MyPointsActivity$7 implements TitleBar.OnRightClickLinstener {
    final MyPointsActivity activity;

    MyPointsActivity$7(MyPointsActivity activity) {
        this.activity = activity;
    }

    public void onclick() {
        this.activity.jump2Activity(null, ExchangeActivity.class);
    }
}
