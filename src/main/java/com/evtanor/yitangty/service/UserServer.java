/*
 * Singleton that builds RequestModel objects for account requests and posts them through a shared
 * CustomAsyncHttpClient.
 */
package com.evtanor.yitangty.service;

import android.content.Context;

import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.RequestModel;
import com.evtanor.yitangty.net.CustomAsyncHttpClient;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.RequestParams;
import com.evtanor.yitangty.net.Urls;

public class UserServer {

	/**
	 * Static and replaced on every getInstance call, so all requests use the client built from the
	 * most recent caller's context.
	 */
	private static CustomAsyncHttpClient httpClient;
	private static UserServer mInstance;

	public static UserServer getInstance(Context context) {
		// Runs before the null check, so it runs even when the instance already exists.
		httpClient = new CustomAsyncHttpClient(context);
		if (mInstance == null) {
			synchronized (UserServer.class) {
				if (mInstance == null) {
					mInstance = new UserServer();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 获取验证码，result为{"verifyCode":..}
	 * @param mobile
	 * @param handler
	 */
	public void getVerifyCode(String mobile, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		requestModel.setParams(params);
		// Asks for server errors to be shown and a progress dialog with the message below to be
		// displayed while the request runs.
		requestModel.setShowErrorMessage(true);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在获取验证码...");
		requestModel.setUrl(Urls.getVerifyCode);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 我的医生列表
	 * @param userId
	 * @param handler
	 */
	public void getMyDotorList(String userId, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setShowErrorMessage(true);
		// Passes Doctor.class to the request model together with the URL.
		requestModel.setCls(Doctor.class);
		requestModel.setUrl(Urls.getMyDoctor);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 找回密码的验证码，result为{"verifyCode":..}
	 */
	public void backPwd(String phone, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		// The phone number is sent under the key "userName".
		params.put("userName", phone);
		requestModel.setParams(params);
		// No display flags are set here, so RequestModel's defaults apply.
		requestModel.setUrl(Urls.backPwd);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 凭验证码设置新密码
	 */
	public void updatePwdByBackPwd(String phone, String vcode, String pwd, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("userName", phone);
		// Field names must match what the server expects: userName, verifyCode, password.
		params.put("verifyCode", vcode);
		params.put("password", pwd);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.updatePwdByBackPwd);
		httpClient.post(requestModel, handler);
	}
}
