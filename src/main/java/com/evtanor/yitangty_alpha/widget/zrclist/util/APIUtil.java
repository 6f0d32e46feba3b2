package com.evtanor.yitangty_alpha.widget.zrclist.util;

import android.os.Build;

/**
 * 事 件：API更新工具类
 */
public class APIUtil {
  /**
   * @param apiNo 需要的API等级
   * @return 当前系统API等级是否不低于apiNo
   */
  public static boolean isSupport(int apiNo) {
    // True when the running SDK level is at least apiNo, such as 21 on 23.
    return Build.VERSION.SDK_INT >= apiNo;
  }
}
