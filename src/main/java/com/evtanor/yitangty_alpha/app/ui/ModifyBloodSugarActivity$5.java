/*
 * Date-picker listener that, once the user submits a date, writes it into the activity's time text
 * as year-month-day hour:minute.
 */
package com.evtanor.yitangty_alpha.app.ui;

import cn.qqtheme.framework.picker.WheelPicker;

import com.evtanor.yitangty_alpha.utils.DateUtil;

import java.util.Date;

class ModifyBloodSugarActivity$5 extends WheelPicker.OnWheelListener<Date> {
    final ModifyBloodSugarActivity activity;

    ModifyBloodSugarActivity$5(ModifyBloodSugarActivity activity) {
        this.activity = activity;
    }

    public void onSubmit(Date result) {
        // The pattern uses a 24-hour, zero-padded clock, so five past nine in the evening shows as
        // 21:05.
        String formatted = DateUtil.formatDate(result, "yyyy-MM-dd HH:mm");
        ModifyBloodSugarActivity.getTimeText(this.activity).setText(formatted);
    }
}
