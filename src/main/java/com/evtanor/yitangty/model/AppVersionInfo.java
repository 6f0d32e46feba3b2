/*
 * Plain holder for app release information, filled by its setters and read back by getters with no
 * checks. version is an int, so two releases compare numerically, while flag and appType are free
 * strings whose values this class does not limit.
 */
package com.evtanor.yitangty.model;

public class AppVersionInfo{
	private String remarks;
	private String appName;
	private String flag;
	private String appTitle;
	private String appType;
	private int version;
	/**
	 * Stored as given; nothing here checks its form.
	 */
	private String packageUrl;
	
	
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
	}
	public String getRemarks() {
		return remarks;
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
