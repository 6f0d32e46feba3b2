package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.widget.zrclist.ErroAlerDialog;

class Single_test_Activity$4 implements View.OnClickListener {
    final Single_test_Activity this$0;

    Single_test_Activity$4(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * A new dialog is built on every click and kept on the activity, replacing any earlier
     * reference.
     */
    public void onClick(View view) {
        this.this$0.erroAlerDialog = new ErroAlerDialog(this.this$0, this.this$0);
        this.this$0.erroAlerDialog.show();
    }
}
