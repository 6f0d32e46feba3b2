/*
 * Popup setup callback for BloodSugarActivity. When PopWindowUtils hands over the popup's view, it
 * wires btn_confirm to a SugarPopupConfirmListener that holds this listener and the popup.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.utils.PopWindowUtils;

class SugarPopupListener
    implements PopWindowUtils.onViewListener
  {
    final BloodSugarActivity activity;

    SugarPopupListener(BloodSugarActivity activity)
    {
      this.activity = activity;
    }

    public void getView(PopupWindow pop, View view)
    {
      view.findViewById(R.id.btn_confirm).setOnClickListener(new SugarPopupConfirmListener(this, pop));
    }
  }
