package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.view.View;

import com.evtanor.yitangty_alpha.model.DrugItem;

class MedicationPlanActivity$2$1 implements View.OnClickListener {
    final MedicationPlanActivity$2 this$1;
    final DrugItem item;

    MedicationPlanActivity$2$1(MedicationPlanActivity$2 outer, DrugItem item) {
        this.this$1 = outer;
        this.item = item;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.this$1.this$0, AddMedicationActivity.class);
        intent.putExtra("data", this.item);
        intent.putExtra("tag", 1);
        this.this$1.this$0.startActivity(intent);
    }
}
