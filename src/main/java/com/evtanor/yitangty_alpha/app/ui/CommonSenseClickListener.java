/*
 * Click listener for BloodPressureActivity that opens CommonSenseActivity with the extra
 * intenttype set to "4"; the blood sugar screen sets the same key to "1".
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;

class CommonSenseClickListener
    implements View.OnClickListener
  {
    final BloodPressureActivity activity;

    CommonSenseClickListener(BloodPressureActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      Bundle bundle = new Bundle();
      bundle.putString("intenttype", "4");
      activity.jump2Activity(bundle, CommonSenseActivity.class);
    }
  }
