package com.evtanor.yitangty;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanor.yitangty";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.0";
  // Fields from default config.
  public final static Boolean C_TEST_MODE = false;
  public final static String C_DOWNLOAD_PATH = "/ZT/Update/";
  public final static String qqAppID = "YOUR_QQ_APP_ID";
  public final static String qqAppkey = "YOUR_QQ_APP_KEY";
  public final static String wxappID = "YOUR_WX_APP_ID";
  public final static String wxappSecret = "YOUR_WX_APP_SECRET";
}
