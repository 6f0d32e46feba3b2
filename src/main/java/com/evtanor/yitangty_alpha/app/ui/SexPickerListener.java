/*
 * Applies the sex chosen on a wheel picker to the personal file screen and saves it.
 */
package com.evtanor.yitangty_alpha.app.ui;

import cn.qqtheme.framework.picker.WheelPicker;

class SexPickerListener extends WheelPicker.OnWheelListener<int[]> {
    final PersonalFileActivity activity;
    final String[] sexArray;

    SexPickerListener(PersonalFileActivity activity, String[] sexArray) {
        this.activity = activity;
        this.sexArray = sexArray;
    }

    @Override
    public void onSubmit(int[] result) {
        // Only "女" maps to 0, and any other entry shows "男" and maps to 1. The number is stored on
        // the user as a string.
        if (sexArray[result[0]].equals("女")) {
            activity.tvSex.setText("女");
            activity.currsex = 0;
        } else {
            activity.tvSex.setText("男");
            activity.currsex = 1;
        }
        activity.user.setSex(activity.currsex + "");
        activity.updateInfo();
    }
}
