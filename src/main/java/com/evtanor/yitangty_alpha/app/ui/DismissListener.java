/*
 * Dialog button handler that only closes the dialog, and the held activity is not used by the
 * click.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ProductDetailActivity activity;

    DismissListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
