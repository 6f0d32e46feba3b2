/*
 * Action run by the confirm-style dialog listeners; some of them pass a null view.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

public interface OnSurePress
  {
    void onClick(View view);
  }
