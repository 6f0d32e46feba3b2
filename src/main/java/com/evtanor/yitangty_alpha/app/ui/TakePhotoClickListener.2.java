package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.utils.FileUtils;
import com.evtanor.yitangty_alpha.utils.MediaUtil;

/**
 * Takes a photo into appPath with request code 2, or shows a toast when there is no SD card.
 */
class TakePhotoClickListener implements BaseActivity.OnSurePress {
    final PersonalFileActivity activity;

    TakePhotoClickListener(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isSDCardExisd())
            MediaUtil.takePhoto(activity, 2, PersonalFileActivity.appPath, activity.getPhotoName());
        else
            activity.showToast("SDCARD不存在！");
    }
}
