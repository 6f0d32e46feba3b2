/*
 * Plain holder for update information: each field is set and read only through its own setter and
 * getter, with no checks or conversions. The flag is text, and the version is a whole number.
 */
package com.evtanor.yitangty_alpha.model;

/**
 * Class : 应用程序版本
 */
public class AppVersionInfo {
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 标题
     */
    private String appTitle;
    /**
     * 应用类型
     */
    private String appType;
    /**
     * 是否为强制更新
     */
    private String flag;
    /**
     * 信息版本，为整数
     */
    private int version;
    /**
     * apk下载地址
     */
    private String packageUrl;

    private String remarks;//升级提示语

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The flag is kept as a String, so callers test its text rather than a boolean.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Stored as an int so versions compare numerically: 10 > 9, whereas the Strings "10" and "9"
     * would sort the other way.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }


    public String getAppName() {
        return appName;
    }

    public String getFlag() {
        return flag;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppType() {
        return appType;
    }

    public int getVersion() {
        return version;
    }

    public String getPackageUrl() {
        return packageUrl;
    }
}
