package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

class Single_test_Activity$6 implements DialogInterface.OnClickListener {
    final Single_test_Activity this$0;

    Single_test_Activity$6(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * Cancel button: just closes the dialog with no other effect.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
