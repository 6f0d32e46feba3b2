/*
 * Click handler that forwards a tap to the product detail screen's goEx method.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class GoExListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    GoExListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goEx();
    }
}
