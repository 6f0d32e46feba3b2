/*
 * Holds the app-wide constants in one place: keys, type tags, image-source codes and storage
 * paths. The values are static finals, so the Strings, ints and the String-typed paths are fixed
 * once the class loads. Other classes read them by name instead of repeating literals.
 */
package com.evtanor.yitangty_alpha.globle;

import android.os.Environment;

import java.io.File;

/**
 * 程序常量管理类
 */
public class GlobleConstant {

    /**
     * Held as a String, not an int, so a comparison against it must use equals; == on Strings
     * checks identity, not text.
     */
    public static final String REQUEST_SUCCESS = "0";

    public static final int Frist_Guide = 1999;


    /**
     * These tags and the guide keys below are each equal to their own constant name, which keeps
     * every value distinct.
     */
    public static final String TYPE_QIANDAO = "TYPE_QIANDAO";
    public static final String TYPE_sc = "TYPE_sc";
    public static final String TYPE_mz = "TYPE_mz";

    public static final String IS_GUIDE_MAIN_KEY = "IS_GUIDE_MAIN_KEY";
    public static final String IS_GUIDE_FIND_KEY = "IS_GUIDE_FIND_KEY";
    public static final String IS_GUIDE_KNOW_KEY = "IS_GUIDE_KNOW_KEY";

    public static final String sysMsgListName = "sysMsgListName";
    public static final String getSysMsgListKEY = "getSysMsgListKEY";

    /**
     * Unlike the keys above, these values are lowercase and differ from their constant names, so
     * search for the value text, not the name.
     */
    public static final String NEW_MESSAGE_KEY = "newmessagekey";
    public static final String NEW_MESSAGE_VALUE = "newmessagevalue";

    /*----------------------------Intent Contacter Start-------------------*/
    public static final String INTENT_CONTECTER = "hxcontacter";
    /**
     * Dotted strings; they must stay different from each other so that a receiver matching on one
     * never catches the other.
     */
    public static final String MESSAGE_RECEIVED_MESSAGE_CENTER = "com.evtanor.yitangty.messagecenter";
    public static final String MESSAGE_RECEIVED_UPDATE_MSGNUM = "com.evtanor.yitangty.updatemsgnum";

    /********************************聊天图片来源********Start**************/
    public static final int LOCAL_IMAGE = 1;//本地
    /**
     * Image-source codes 1, 2 and 3 are distinct ints, so a switch or if-chain can tell local,
     * network and Bitmap sources apart.
     */
    public static final int NETWORK_IMAGE = 2;//网络
    public static final int BITMP_IMAGE = 3;//Bitmap
    public static final String SEND_SYSTEMMSGBROAD = "sendSystemMsgBroad";

    /*----------------------------Intent Contacter End-------------------*/


    /*------------------------------Message Key Start--------------------*/
    public static final String USERID = "userId";
    public static final String NICKNAME = "nickName";
    public static final String PHOTO = "photo";
    public static final String TARGETPHOTO = "targetPhoto";
    public static final String TARGETNICKNAME = "targetNickName";
    /*------------------------------Message Key End--------------------*/

    /***************************some path******************/
    public static final String SDCARD = Environment.getExternalStorageDirectory() + File.separator + "first doctor";
    /**
     * Both paths end with File.separator, so a file name can be appended directly, e.g. IMAGE_RES
     * + "a.png".
     */
    public static final String IMAGE_RES = SDCARD + File.separator + "imgs" + File.separator;
    public static final String CRASH_LOG = SDCARD + File.separator + "crashlog" + File.separator;
    public static final String APP_PATH = "zt";
    /**
     * Built from APP_PATH under the storage root, so it is a separate folder from SDCARD; it also
     * ends with a separator.
     */
    public static final String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + APP_PATH + File.separator;

}
