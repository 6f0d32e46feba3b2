/*
 * Wheel-picker callback for sex. The first selected index picks an entry from the captured array:
 * the female label sets currsex to 0, and any other entry shows the male label and sets currsex to
 * 1.
 */
package com.evtanor.yitangty_alpha.app.ui;

import cn.qqtheme.framework.picker.WheelPicker;

class CompleteUserInfoActivity$4 extends WheelPicker.OnWheelListener<int[]> {

	final CompleteUserInfoActivity activity;
	final String[] sexes;

	CompleteUserInfoActivity$4(CompleteUserInfoActivity owner, String[] items) {
		super();
		activity = owner;
		sexes = items;
	}

	public void onSubmit(int[] result) {
		if (sexes[result[0]].equals("女")) {
			activity.tvsex.setText("女");
			activity.currsex = 0;
		} else {
			activity.tvsex.setText("男");
			activity.currsex = 1;
		}
	}
}
