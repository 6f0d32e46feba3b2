/*
 * Confirm-button listener for the blood sugar save popup. It closes the popup, then sends the
 * activity's saveParams through HttpRequest.saveData, and SugarSaveResponseHandler handles the
 * reply.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.evtanor.yitangty_alpha.net.HttpRequest;

class SugarPopupConfirmListener
    implements View.OnClickListener
  {
    final SugarPopupListener popupListener;
    final PopupWindow pop;

    SugarPopupConfirmListener(SugarPopupListener popupListener, PopupWindow pop)
    {
      this.popupListener = popupListener;
      this.pop = pop;
    }

    public void onClick(View view)
    {
      pop.dismiss();
        // The activity is reached through popupListener, and the reply handler reaches it through
        // the same chain.
        HttpRequest.getInstance(popupListener.activity).saveData(popupListener.activity.saveParams, new SugarSaveResponseHandler(this));
    }
  }
