/*
 * Maps a day number to a Chinese label. 0 gives 每天 (every day), 1 to 6 give 周一 to 周六 (Monday to
 * Saturday), 7 gives 周日 (Sunday), and any other value keeps 未知 (unknown); for example, new
 * Week(3).getWeek() returns 周三.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

public class Week implements Serializable {
	public int week = 0;
	public Week(int week) {
		this.week = week;
	}
	public String getWeek() {
		String text = "未知";
		if (week == 0) {
			text = "每天";
		} else if (week == 7) {
			text = "周日";
		} else if (week == 1) {
			text = "周一";
		} else if (week == 2) {
			text = "周二";
		} else if (week == 3) {
			text = "周三";
		} else if (week == 4) {
			text = "周四";
		} else if (week == 5) {
			text = "周五";
		} else if (week == 6) {
			text = "周六";
		}
		return text;
	}
}
