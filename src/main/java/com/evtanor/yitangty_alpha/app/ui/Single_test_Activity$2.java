package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;

class Single_test_Activity$2 implements View.OnClickListener {
    final Single_test_Activity this$0;

    Single_test_Activity$2(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * Opens the common-sense screen with intent type "3" so that screen knows which content to
     * show.
     */
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("intenttype", "3");
        this.this$0.jump2Activity(bundle, CommonSenseActivity.class);
    }
}
