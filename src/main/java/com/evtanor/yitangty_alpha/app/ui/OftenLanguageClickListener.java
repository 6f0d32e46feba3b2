/*
 * Click listener that copies the current remark text into remarkContent, then opens
 * OftenLanguageActivity for a result with request code 0.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.view.View;

class OftenLanguageClickListener
    implements View.OnClickListener
  {
    final BloodSugarActivity activity;

    OftenLanguageClickListener(BloodSugarActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      // The typed text is copied before the other activity opens, so remarkContent holds it when
      // the result comes back.
      activity.remarkContent = activity.etRemark.getText().toString();
      Intent intent = new Intent();
      intent.setClass(activity, OftenLanguageActivity.class);
      activity.startActivityForResult(intent, 0);
    }
  }
