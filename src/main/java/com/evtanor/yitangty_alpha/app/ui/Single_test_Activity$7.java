package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

import com.evtanor.yitangty_alpha.utils.FileUtils;
import com.evtanor.yitangty_alpha.utils.MediaUtil;

class Single_test_Activity$7 implements DialogInterface.OnClickListener {
    final Single_test_Activity this$0;

    Single_test_Activity$7(Single_test_Activity activity) {
        this.this$0 = activity;
    }

    /**
     * Choice 0 opens the album with request code 1, only when external storage exists; choice 1
     * goes to the activity's other picture source.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if(FileUtils.isSDCardExisd()) {
                    MediaUtil.searhcAlbum(this.this$0, 1);
                } else {
                    this.this$0.showToast("SDCARD不存在！");
                }
                break;
            case 1:
                Single_test_Activity._access$300(this.this$0);
        }

    }
}
