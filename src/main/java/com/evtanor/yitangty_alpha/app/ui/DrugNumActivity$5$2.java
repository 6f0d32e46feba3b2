package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

class DrugNumActivity$5$2 implements DialogInterface.OnClickListener {
    final DrugNumActivity$5 this$1;

    DrugNumActivity$5$2(DrugNumActivity$5 outer) {
        this.this$1 = outer;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
