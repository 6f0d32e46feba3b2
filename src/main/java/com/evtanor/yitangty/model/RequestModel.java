/*
 * Carries the settings for one network request as plain fields with getters and setters, and does
 * no checking or sending of its own.
 */
package com.evtanor.yitangty.model;

import com.evtanor.yitangty.net.RequestParams;

/**
 * 一次请求：地址、参数、结果类型以及对话框和错误提示的设置
 */
public class RequestModel {
	private String url;
	private RequestParams params;
	/**
	 * cls is held as Class<?>, so any result type fits, and nothing checks it until something
	 * parses with it.
	 */
	private Class<?> cls;
	/**
	 * All three booleans read false until set.
	 */
	private boolean showDialog;
	private String dialogMsg;
	private boolean isDialogCancleAble;
	private boolean showErrorMessage;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RequestParams getParams() {
		return params;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public Class<?> getCls() {
		return cls;
	}

	public void setCls(Class<?> cls) {
		this.cls = cls;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public String getDialogMsg() {
		return dialogMsg;
	}

	public void setDialogMsg(String dialogMsg) {
		this.dialogMsg = dialogMsg;
	}

	public boolean isDialogCancleAble() {
		return isDialogCancleAble;
	}

	/**
	 * The setter keeps the is prefix, setIsDialogCancleAble, while the getter is named
	 * isDialogCancleAble.
	 */
	public void setIsDialogCancleAble(boolean isDialogCancleAble) {
		this.isDialogCancleAble = isDialogCancleAble;
	}

	public boolean isShowErrorMessage() {
		return showErrorMessage;
	}

	public void setShowErrorMessage(boolean showErrorMessage) {
		this.showErrorMessage = showErrorMessage;
	}
}
