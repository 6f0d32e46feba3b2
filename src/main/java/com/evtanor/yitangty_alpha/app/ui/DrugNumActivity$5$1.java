package com.evtanor.yitangty_alpha.app.ui;

import android.widget.NumberPicker;

class DrugNumActivity$5$1 implements NumberPicker.OnValueChangeListener {
    final DrugNumActivity$5 this$1;

    DrugNumActivity$5$1(DrugNumActivity$5 outer) {
        this.this$1 = outer;
    }

    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DrugNumActivity._access$500(this.this$1.this$0).setText(newVal + DrugNumActivity._access$400(this.this$1.this$0));
        DrugNumActivity._access$002(this.this$1.this$0, newVal);
    }
}
