/*
 * Opens ExchangeActivity, passing no extra data, when the title bar's right-hand button is tapped
 * on the points mall screen.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TitleBar;

class ExchangeClickListener implements TitleBar.OnRightClickLinstener {
    final PointsMallActivity activity;

    ExchangeClickListener(PointsMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick() {
        activity.jump2Activity(null, ExchangeActivity.class);
    }
}
