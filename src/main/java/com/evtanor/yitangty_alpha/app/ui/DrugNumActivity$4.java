package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.widget.TimeAlerDialog;

class DrugNumActivity$4 implements View.OnClickListener {
    final DrugNumActivity this$0;

    DrugNumActivity$4(DrugNumActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        DrugNumActivity._access$302(this.this$0, new TimeAlerDialog(this.this$0, "请选择时间", this.this$0, 1));
        DrugNumActivity._access$300(this.this$0).show();
    }
}
