/*
 * Confirm-button listener inside the popup. It closes the popup first, then sends the activity's
 * save parameters through HttpRequest.saveData with a $7$1$1 handler for the reply.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.evtanor.yitangty_alpha.net.HttpRequest;

class ModifyBloodSugarActivity$7$1 implements View.OnClickListener {
    final ModifyBloodSugarActivity$7 parent;
    final PopupWindow pop;

    ModifyBloodSugarActivity$7$1(ModifyBloodSugarActivity$7 parent, PopupWindow pop) {
        this.parent = parent;
        this.pop = pop;
    }

    public void onClick(View view) {
        // Once the popup is dismissed, its confirm button cannot be tapped a second time while the
        // save is pending.
        this.pop.dismiss();
        HttpRequest.getInstance(this.parent.activity).saveData(ModifyBloodSugarActivity.getSaveParams(this.parent.activity), new ModifyBloodSugarActivity$7$1$1(this));
    }
}
