package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class Single_test_Activity$1 implements View.OnClickListener {
    final Single_test_Activity this$0;

    Single_test_Activity$1(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    public void onClick(View v) {
        // The container holds one extra child besides the picked images, so subtracting 1 gives
        // the image count; a new pick is allowed only while that count is below 9.
        if(Single_test_Activity._access$000(this.this$0).getChildCount() - 1 < 9) {
            Single_test_Activity._access$100(this.this$0);
        } else {
            this.this$0.showToast("选择图片不能超过9张");
        }

    }
}
