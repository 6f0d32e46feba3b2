/*
 * Confirm button handler that closes the dialog first, then calls saveIndent on the product detail
 * screen.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

class SaveIndentConfirmListener implements DialogInterface.OnClickListener {
    final ProductDetailActivity activity;

    SaveIndentConfirmListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.saveIndent();
    }
}
