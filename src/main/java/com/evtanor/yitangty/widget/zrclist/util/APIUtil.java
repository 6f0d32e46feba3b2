/*
 * Reports whether the device's API level is at least apiNo, for example true for 21 on an API 23
 * device.
 */
package com.evtanor.yitangty.widget.zrclist.util;

import android.os.Build;

public  class APIUtil {
    public static boolean isSupport(int apiNo){
        if(Build.VERSION.SDK_INT>=apiNo){//当前系统API级别不低于apiNo
                return true;
        }
            return false;
    }
}
