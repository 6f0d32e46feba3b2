/*
 * Confirm handler that opens the photo album through MediaUtil when an SD card is present, and
 * otherwise shows a toast instead.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.utils.FileUtils;
import com.evtanor.yitangty_alpha.utils.MediaUtil;

class SdCardAlbumClickListener implements BaseActivity.OnSurePress {
    final PersonalFileActivity activity;

    SdCardAlbumClickListener(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isSDCardExisd())
            MediaUtil.searhcAlbum(activity, 1);
        else
            activity.showToast("SDCARD不存在！");
    }
}
