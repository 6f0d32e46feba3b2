package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.widget.CameraAlerdialog;

class AddCoupActivityClickListener implements View.OnClickListener
{
    final AddCoupActivity activity;
    AddCoupActivityClickListener(AddCoupActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // One child of the image layout is not a picture, so count is the number of pictures
        // already added.
        int count = AddCoupActivity.getImageLayout(activity).getChildCount() - 1;
        // Only one picture is allowed; a camera dialog is opened only when none has been added.
        if (count<1) {
            AddCoupActivity.setCameraDialog(activity, new CameraAlerdialog(activity,activity));
            AddCoupActivity.getCameraDialog(activity).show();
        } else {
           activity.showToast("只能选择一张图");
        }
    }
}
