/*
 * Builds POST requests for doctor-related calls: looking up a doctor by id or by a scanned link,
 * sending a flower, deleting a friend and adding a doctor and a user as friends. Each method fills
 * a fresh RequestModel with its parameters, a URL constant and dialog and error options. It then
 * hands the model and the caller's handler to the shared CustomAsyncHttpClient, so results arrive
 * only through that handler. getInstance must run before any request, because it is what creates
 * the client.
 */
package com.evtanor.yitangty.service;

import android.content.Context;

import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.RequestModel;
import com.evtanor.yitangty.net.CustomAsyncHttpClient;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.RequestParams;
import com.evtanor.yitangty.net.Urls;

public class MyDoctorServer {

	private String TAG = MyDoctorServer.class.getSimpleName();
	/**
	 * Static and shared by all callers; it is replaced on every getInstance call.
	 */
	private static CustomAsyncHttpClient httpClient;

	/**
	 * The context is accepted but not kept; only getInstance uses it, to build the client.
	 */
	public MyDoctorServer(Context context) {
		super();
	}
	private static MyDoctorServer mInstance;
	public static MyDoctorServer getInstance(Context context) {
		// This runs before the null check, so every call swaps in a new client built from the
		// given context, even once the instance exists, and later requests from all callers use
		// it.
		httpClient = new CustomAsyncHttpClient(context);
		// Double-checked lazy creation: the outer check skips locking once the instance is built,
		// and the inner one stops two threads that both saw null from each making an instance.
		if (mInstance == null) {
			synchronized (MyDoctorServer.class) {
				if (mInstance == null) {
					mInstance = new MyDoctorServer(context);
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 根据医生id获取医生信息
	 * @param doctorId
	 * @param handler
	 */
	public void getDoctorById(String doctorId,CustomAsyncResponehandler handler){
		
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("doctorId",doctorId);
		requestModel.setParams(params);
		requestModel.setShowErrorMessage(true);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在获取...");
		requestModel.setIsDialogCancleAble(true);
		// Only the two lookup methods pass Doctor.class with the request; the other calls send no
		// class.
		requestModel.setCls(Doctor.class);
		requestModel.setUrl(Urls.getdoctorById);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 微信扫描获得医生信息
	 * @param url
	 * @param handler
	 */
	public void getDoctorByWx(String url,CustomAsyncResponehandler handler){
		
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("url",url);
		requestModel.setParams(params);
		requestModel.setShowErrorMessage(true);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在获取...");
		requestModel.setIsDialogCancleAble(true);
		requestModel.setCls(Doctor.class);
		requestModel.setUrl(Urls.getDoctorInfoByUrl);
		httpClient.post(requestModel, handler);
	}
	
	/**
	 * 送花接口
	 * @param userId
	 * @param doctorId
	 * @param handler
	 */
	public void toFlower(String userId,String doctorId,CustomAsyncResponehandler handler){
		
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("doctorId",doctorId);
		params.put("userId",userId);
		requestModel.setParams(params);
		requestModel.setShowErrorMessage(true);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在获取...");
		requestModel.setIsDialogCancleAble(true);
		requestModel.setUrl(Urls.updateFlowerNumber);
		httpClient.post(requestModel, handler);
	}
	
	/**
	 * 删除好友接口
	 * @param currentId
	 * @param deletedId
	 * @param handler
	 */
	public void deleteFriend(String currentId,String deletedId,CustomAsyncResponehandler handler){
		
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("deletedId",deletedId);
		params.put("currentId",currentId);
		requestModel.setParams(params);
		requestModel.setShowErrorMessage(true);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("加载中...");
		requestModel.setIsDialogCancleAble(true);
		requestModel.setUrl(Urls.deleteFriend);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 互加好友
	 * @param doctorId
	 * @param userId
	 * @param handler
	 */
	public void agressFriends(String doctorId,String userId,CustomAsyncResponehandler handler){
		
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("doctorId",doctorId);
		params.put("userId",userId);
		requestModel.setParams(params);
		// Unlike the other calls, this sets no dialog options and turns error messages off,
		// leaving any feedback to the handler.
		requestModel.setShowErrorMessage(false);
		requestModel.setUrl(Urls.addDoctorGroupFriends);
		httpClient.post(requestModel, handler);
	}
	
}
