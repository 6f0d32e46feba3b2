/*
 * Click listener for BloodSugarActivity that opens CommonSenseActivity with the extra intenttype
 * set to "1"; the blood pressure screen sets the same key to "4".
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;

class SugarCommonSenseClickListener
    implements View.OnClickListener
  {
    final BloodSugarActivity activity;

    SugarCommonSenseClickListener(BloodSugarActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      Bundle bundle = new Bundle();
      bundle.putString("intenttype", "1");
      activity.jump2Activity(bundle, CommonSenseActivity.class);
    }
  }
