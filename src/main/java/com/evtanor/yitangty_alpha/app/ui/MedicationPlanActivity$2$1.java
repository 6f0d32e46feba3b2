/*
 * Click listener that holds one DrugItem and its outer MedicationPlanActivity$2, whose activity it
 * uses as the context. A click opens AddMedicationActivity with the item passed as the extra
 * "data" and the integer extra "tag" set to 1.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.view.View;

import com.evtanor.yitangty_alpha.model.DrugItem;

class MedicationPlanActivity$2$1 implements View.OnClickListener {
    final MedicationPlanActivity$2 outer;
    final DrugItem item;

    MedicationPlanActivity$2$1(MedicationPlanActivity$2 outer, DrugItem item) {
        this.outer = outer;
        this.item = item;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.outer.activity, AddMedicationActivity.class);
        // putExtra accepts this object only if DrugItem implements Serializable or Parcelable.
        intent.putExtra("data", this.item);
        intent.putExtra("tag", 1);
        this.outer.activity.startActivity(intent);
    }
}
