/*
 * Keeps mutable, process-wide state as public static fields that any class can read or overwrite,
 * with no locking. The values reset to the defaults written here whenever the class is loaded
 * again in a new process. Paging sizes, refresh flags and measurement-type codes live side by
 * side.
 */
package com.evtanor.yitangty_alpha.globle;

public class GlobleVariable {
    public static boolean isDebug = false;
    public static boolean isBackPress = false;
    public static boolean isRefresh = false;
    public static boolean refreshMyDoctor = false;
    public static boolean main_refreshSysmsg = false;
    public static boolean refreshSysmsg = false;

    public static boolean isDetails = true;//是否显示详情页面
    public static boolean isKonwDetails = true;//是否显示知识库订阅的详情页面
    public static int setResult_Time = 0;
    public static int user_RecordType = 0;
    /**
     * Defaults of 165 and 60 hold until some code assigns new values.
     */
    public static float userHeight = 165;//user in file Height
    public static float userWeight = 60;//user in file Weight


    public static int chart_page = 0;
    /**
     * Two page sizes, 20 and 10, so callers choose one by field name.
     */
    public static int pageSize = 20;
    public static int pageSize_10 = 10;

    public static int main_page_index = 0;

    public static boolean isPer = true;

    public static String SWITCH_TAG = "on";
    public static String SWITCH_BangDing_TAG = "bangding";
    public static String SWITCH_YAOQING_TAG = "yaoqing";
    /*
    血糖的测量时间段
     */
    public static  int intsugertime = 0;
    /**
     * The String and the int above are separate fields, so changing one leaves the other as it
     * was.
     */
    public static  String sugertime = "随机";
    /**
     * The type codes "0" to "5" are Strings; compare them with equals.
     */
    public static  final String choose = "0";
    public static  final String sugerType = "1";
    public static  final String hba1cType = "2";
    public static  final String singleType = "3";//1血糖，2糖化血红蛋白，
    public static  final String pressureType = "4";
    public static  final String bmiType = "5";

    /*
    点赞，评论
     */
    public static  final  int DETAILS=3;//详情
    /**
     * DETAILS 3, PRAISE 1 and COMMENT 21 are distinct ints, so a switch can branch on them.
     */
    public static  final  int PRAISE=1;// 点赞
    public static  final  int COMMENT=21;//评论

}
