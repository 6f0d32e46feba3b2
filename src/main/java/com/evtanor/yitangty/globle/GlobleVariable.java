/*
 * Keeps process-wide defaults and mutable state, shared between screens through public static
 * fields. Any class may read or change them. The values live only in memory and start again from
 * these initial values in a new process.
 */
package com.evtanor.yitangty.globle;

public class GlobleVariable {

	/**
	 * Record type codes run as the strings "0" to "5"; user_RecordType keeps the same range as an
	 * int.
	 */
	public static final String choose = "0";
	public static final String sugerType = "1";
	public static final String hba1cType = "2";
	public static final String singleType = "3";
	public static final String pressureType = "4";
	public static final String bmiType = "5";

	// 默认是详情 申请专科医生无意义 容医生有意义
	public static boolean isDetails = true;
	// 默认是详情 申请专科医生无意义 容医生有意义
	public static boolean isKonwDetails = true;

	public static boolean isDebug = false;

	// 是否刷新
	public static boolean isRefresh;
	// 用0_1_2_3_4_5来表示 现阶段是那种类型
	public static int user_RecordType = 0;

	// 用户身高 单位是cm
	public static float userHeight = 165f;

	// 用户体重 单位是KG
	public static float userWeight = 60f;

	// 回传单次遍历的值 标记用户当前所在的list怕是位置
	public static int chart_page = 0;

	// 默认的每页现实的数量 加载更多
	public static int pageSize = 20;
	public static int pageSize_10 = 10;

	public static int main_page_index = 0;

	// 筛选全部科室 还是通用科室
	public static boolean isPer = true;

	// 测试时间
	public static String sugertime = "随机";
	// 血糖测量时间
	public static int intsugertime = 0;
	
	/** 刷新我的医生页面标志位 */
	public static boolean refreshMyDoctor = false;

	/**
	 * Distinct int codes 1, 3 and 21, final unlike most fields here.
	 */
	public static final int PRAISE = 1;
	public static final int DETAILS = 3;
	public static final int COMMENT = 21;
	
	public static boolean isBackPress = false;
	
	public static boolean refreshSysmsg = false;
	/** 非够友系统消息界面是否刷新的标记*/
	public static boolean main_refreshSysmsg = false;
	
	public static int setResult_Time;

	/**
	 * These tag strings are not final, so any code can reassign them.
	 */
	public static String SWITCH_TAG = "on";
	public static String SWITCH_BangDing_TAG = "bangding";
	public static String SWITCH_YAOQING_TAG = "yaoqing";
	public static String SCORE_KEY = "score";
	
}
