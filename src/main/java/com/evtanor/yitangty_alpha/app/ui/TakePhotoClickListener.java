/*
 * Dialog button listener that runs an OnSurePress action and then dismisses the dialog. The second
 * constructor builds that action for PersonalFileActivity: when an SD card exists it calls
 * MediaUtil.takePhoto with PersonalFileActivity.appPath and the activity's getPhotoName, and
 * otherwise it shows a toast.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.evtanor.yitangty_alpha.utils.FileUtils;
import com.evtanor.yitangty_alpha.utils.MediaUtil;

class TakePhotoClickListener
    implements DialogInterface.OnClickListener
  {
    final BaseActivity activity;
    final OnSurePress takePhotoDo;

    TakePhotoClickListener(BaseActivity activity, OnSurePress takePhotoDo)
    {
      this.activity = activity;
        this.takePhotoDo = takePhotoDo;
    }

    TakePhotoClickListener(final PersonalFileActivity activity) {
        this(activity, new OnSurePress() {
            @Override
            public void onClick(View v) {
                if (FileUtils.isSDCardExisd())
                    MediaUtil.takePhoto(activity, 2, PersonalFileActivity.appPath, activity.getPhotoName());
                else
                    activity.showToast("SDCARD不存在！");
            }
        });
    }

    public void onClick(DialogInterface dialog, int which)
    {
      // The action receives a null view, not the dialog.
      takePhotoDo.onClick(null);
        dialog.dismiss();
    }
  }
