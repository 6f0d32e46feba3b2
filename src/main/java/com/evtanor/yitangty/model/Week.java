/*
 * Maps the public int week to a Chinese label in getWeek: 1 to 6 give Monday to Saturday, 7 gives
 * Sunday, 0 gives the every-day label and other values give the unknown label.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class Week implements Serializable {
    public int week = 0;

    public Week(int week) {
        this.week = week;
    }

    public String getWeek() {
        String wStr ="";
        if (week == 0) {
            wStr = "每天";

        } else if (week == 7) {
            wStr = "周日";

        }
        else if (week == 1) {
            wStr = "周一";

        } else if (week == 2) {
            wStr = "周二";

        } else if (week == 3) {
            wStr = "周三";

        } else if (week == 4) {
            wStr = "周四";

        } else if (week == 5) {
            wStr = "周五";

        } else if (week == 6) {
            wStr = "周六";

        } else {
            // Reached for values outside 0 to 7, for example new Week(8) or new Week(-1).
            wStr = "未知";
        }

        return wStr;
    }
}
