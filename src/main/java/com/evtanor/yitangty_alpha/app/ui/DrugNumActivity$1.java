package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.view.View;

class DrugNumActivity$1 implements View.OnClickListener {
    final DrugNumActivity this$0;

    DrugNumActivity$1(DrugNumActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        DrugNumActivity._access$100(this.this$0).setDose(DrugNumActivity._access$000(this.this$0));
        DrugNumActivity._access$100(this.this$0).setMedicationTime(DrugNumActivity._access$200(this.this$0).getText().toString());
        if (DrugNumActivity._access$200(this.this$0).getText().toString().length() < 1) {
            this.this$0.showToast("请选择时间");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("child", DrugNumActivity._access$100(this.this$0));
        intent.putExtra("count", this.this$0.getIntent().getIntExtra("count", -1));
        intent.setClass(this.this$0, AddMedicationActivity.class);
        this.this$0.setResult(1002, intent);
        this.this$0.finish();
    }
}
