/*
 * Holds app-wide constants: image source codes, storage paths under external storage, key strings
 * for extras and shared preferences, type tags and broadcast action names. The paths are computed
 * once, when the class loads.
 */
package com.evtanor.yitangty.globle;

import android.os.Environment;

import java.io.File;

public class GlobleConstant {

	public static final int Frist_Guide = 1999;
	/**
	 * Three distinct codes for where an image comes from: local, network or bitmap.
	 */
	public static final int BITMP_IMAGE = 3;
	public static final int NETWORK_IMAGE = 2;
	public static final int LOCAL_IMAGE = 1;
	
	/**
	 * Has no trailing separator, while IMAGE_RES, CRASH_LOG and DEFAULT_SAVE_PATH each end with
	 * one, so a file name can be appended to those directly.
	 */
	public static final String SDCARD = Environment.getExternalStorageDirectory() + File.separator + "first doctor";
	public static final String IMAGE_RES = SDCARD + File.separator + "imgs" + File.separator;
	public static final String CRASH_LOG = SDCARD + File.separator + "crashlog" + File.separator;

	public static final String APP_PATH = "zt";
	public static final String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + APP_PATH + File.separator;
	/**
	 * 环信接口返回值：请求成功(注册、登陆.......)
	 */
	public static final String REQUEST_SUCCESS = "0";
	
	/**
	 * 保存头像的参数
	 */
	public static final String PHOTO = "photo";
	/**
	 * 保存名称的参数
	 */
	public static final String NICKNAME = "nickName";
	/**
	 * 保存环信ID的参数
	 */
	public static final String USERID = "userId";
	
	/**
	 * 目标头像用的参数
	 */
	public static final String TARGETPHOTO = "targetPhoto";
	/**
	 * 目标名称的参数
	 */
	public static final String TARGETNICKNAME = "targetNickName";
	
	/**
	 * 用来传给聊天页面的参数
	 */
	public static final String INTENT_CONTECTER = "hxcontacter";
	
	/**
	 * 发送系统消息广播的参数
	 */
	public static final String SEND_SYSTEMMSGBROAD = "sendSystemMsgBroad";
	
	//保存到sharedpreferences 引导的key
	public static final String IS_GUIDE_FIND_KEY = "IS_GUIDE_FIND_KEY";
	public static final String IS_GUIDE_KNOW_KEY = "IS_GUIDE_KNOW_KEY";
	public static final String IS_GUIDE_MAIN_KEY = "IS_GUIDE_MAIN_KEY";
	
	public static final String sysMsgListName = "sysMsgListName";
	public static final String getSysMsgListKEY = "getSysMsgListKEY";
	
	/**
	 * Tags are matched as exact strings, so case counts: TYPE_sc is not equal to TYPE_SC.
	 */
	public static final String TYPE_QIANDAO = "TYPE_QIANDAO";
	public static final String TYPE_sc = "TYPE_sc";
	public static final String TYPE_mz = "TYPE_mz";
	
	/**
	 * Both action strings are prefixed with the app package name.
	 */
	public static final String MESSAGE_RECEIVED_UPDATE_MSGNUM = "com.evtanor.yitangty.updatemsgnum";
	public static final String MESSAGE_RECEIVED_MESSAGE_CENTER = "com.evtanor.yitangty.messagecenter";

	public static final String NEW_MESSAGE_KEY = "newmessagekey" ;
	public static final String NEW_MESSAGE_VALUE = "newmessagevalue" ;
}
