/*
 * Handles a year picked on a wheel for the personal file screen, and the type given at
 * construction decides which field it changes.
 */
package com.evtanor.yitangty_alpha.app.ui;

import cn.qqtheme.framework.picker.WheelPicker;

import com.evtanor.yitangty_alpha.app.AppContext;

class DatePickerListener extends WheelPicker.OnWheelListener<Integer> {
    final PersonalFileActivity activity;
    final int type;

    DatePickerListener(PersonalFileActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSubmit(Integer result) {
        // Types other than the two constants are ignored. For example, 2015 picked as the
        // diagnosis year is stored as "2015-01-01" and shown as "2015年".
        if (type == PersonalFileActivity.BIRTHDAY_TYPE)
            activity.updateUserInfo(result);
        else if (type == PersonalFileActivity.DIAGNOSE_TYPE) {
            String year = result + "";
            AppContext.aCase.setDiagnosisTime(year + "-01-01");
            activity.update();
            activity.tv_diabetesTime.setText(year + "年");
        }
    }
}
