/*
 * Wheel-picker callback for birth year. The chosen year is shown with a year suffix and stored as
 * January 1 of that year, so 1990 becomes "1990-01-01" in currDate. That string is parsed back so
 * DateUtil.getAge can set tempUser's age; a parse failure is only printed.
 */
package com.evtanor.yitangty_alpha.app.ui;

import cn.qqtheme.framework.picker.WheelPicker;

import com.evtanor.yitangty_alpha.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CompleteUserInfoActivity$5 extends WheelPicker.OnWheelListener<Integer> {

	final CompleteUserInfoActivity activity;

	CompleteUserInfoActivity$5(CompleteUserInfoActivity owner) {
		super();
		activity = owner;
	}

	public void onSubmit(Integer date) {
		String time = date + "";
		activity.tvborn.setText(time + "年");
		activity.currDate = time + "-01-01";
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			d = sdf.parse(time + "-01-01");
			int age = DateUtil.getAge(d);
			activity.tempUser.setAge(age);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}
}
