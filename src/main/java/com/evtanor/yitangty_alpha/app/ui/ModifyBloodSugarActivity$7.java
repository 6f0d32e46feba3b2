/*
 * Sets up the popup's view. When PopWindowUtils hands over the popup and its inflated view, the
 * confirm button is wired to a $7$1 that holds both.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.utils.PopWindowUtils;

class ModifyBloodSugarActivity$7 implements PopWindowUtils.onViewListener {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$7(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    public void getView(PopupWindow pop, View view) {
        // The popup is passed along so that the click handler can dismiss it.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new ModifyBloodSugarActivity$7$1(this, pop));
    }
}
