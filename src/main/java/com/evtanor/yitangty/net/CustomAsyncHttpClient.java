/*
 * Sends GET and POST requests described by a RequestModel through one AsyncHttpClient, and passes
 * a parsed ResponeModel or an error to a CustomAsyncResponehandler. Each call registers an
 * anonymous AsyncHttpResponseHandler. Its onStart may show a loading dialog before forwarding, its
 * onFinish dismisses that dialog, its onSuccess parses the body with JsonUtil, and its onFailure
 * forwards the error. POST packs every parameter into a single JSON form field. The dialog and
 * baseModel fields belong to the instance rather than to a request, so overlapping requests
 * overwrite each other's dialog reference and parsed model.
 */
package com.evtanor.yitangty.net;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evtanor.yitangty.model.RequestModel;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.LogUtil;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class CustomAsyncHttpClient {
	private String TAG = CustomAsyncHttpClient.class.getSimpleName();

	private Context mContext;
	private Dialog dialog;
	StringEntity entity = null;
	private ResponeModel baseModel;
	/**
	 * A single client instance serves every get and post call made through this wrapper.
	 */
	private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	public CustomAsyncHttpClient(Context context) {
		this.mContext = context;
		if (mContext != null) {
			
			// Created only when a context exists, so the null check in post's onFailure guards
			// instances built without a context.
			dialog = CommonUtils.createLoadingDialog(context, "", false);
		}
		baseModel = new ResponeModel();
	}

	public void get(final RequestModel requestModel,
			final CustomAsyncResponehandler responseHandler) {

		
		asyncHttpClient.get(requestModel.getUrl(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						 LogUtil.LogDebug(TAG, "onStart___" + "", null);

						// onFinish tests this same condition, so it dismisses only when onStart
						// has just created and shown a dialog.
						if (requestModel.isShowDialog() && mContext != null) {
							dialog = CommonUtils.createLoadingDialog(mContext,
									requestModel.getDialogMsg(),
									requestModel.isDialogCancleAble());

							dialog.show();
						}
						responseHandler.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (requestModel.isShowDialog() && mContext != null) {
							dialog.dismiss();
						}
						responseHandler.onFinish();

					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						LogUtil.LogDebug(TAG, "onSuccess___"
								+ content, null);
						
						// The parsed model is forwarded without the setCls, setJson and init steps
						// that post applies.
						baseModel = JsonUtil
								.convertJsonToObject(content,
										ResponeModel.class);
						responseHandler.onSuccess(baseModel);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						// The handler is notified before the failure is logged.
						responseHandler.onFailure(error, content);
						LogUtil.LogDebug(TAG, "onFailure___"
								+ content, null);

					}
				});

	}

	@SuppressWarnings("deprecation")
	public void post(final RequestModel requestModel,
			final CustomAsyncResponehandler responseHandler) {
		RequestParams params = new RequestParams();
		JSONObject json = new JSONObject();
		// With no params the request is posted with empty RequestParams, so there is no "p" field
		// and no file parts.
		if (requestModel.getParams() != null) {
			for (BasicNameValuePair item : requestModel.getParams()
					.getParamsList()) {
				
				// String pairs go in as JSON strings, and a later pair with the same name replaces
				// an earlier one.
				json.put(item.getName(), item.getValue());
			}
			
			for (BasicNameValuePair item : requestModel.getParams()
					.getIntParamsList()) {
				// The value "42" becomes the number 42 rather than the string "42". A non-numeric
				// value throws NumberFormatException out of post before anything is sent. Int
				// pairs are put after string pairs, so they win on duplicate names.
				json.put(item.getName(),
						Integer.valueOf(item.getValue()));
			}
			
			  try { entity = new
			  StringEntity(json.toString(), "UTF-8");
			  entity.setContentType("application/json"); } catch (Exception e){
			  }
			 
			// File parts are taken straight from the model's params and sent alongside the JSON
			// field.
			params.fileParams = requestModel.getParams().fileParams;
			// The request body may carry passwords, so only the URL is logged
			Log.d("HTTP", requestModel.getUrl());
			// The server receives the whole JSON object as one form field named "p", not as a JSON
			// body.
			params.put("p", json.toString());
			
		}
		asyncHttpClient.post(requestModel.getUrl(), params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						
							if (requestModel.isShowDialog() && mContext != null) {
								// An exception while building or showing the dialog is caught
								// here, so responseHandler.onStart still runs.
								try {
								
									dialog = CommonUtils.createLoadingDialog(
											mContext,
											requestModel.getDialogMsg(),
											requestModel.isDialogCancleAble());
									dialog.show();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						
						responseHandler.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (requestModel.isShowDialog() && mContext != null) {
							dialog.dismiss();
						}
						responseHandler.onFinish();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						LogUtil.LogDebug(TAG, "onSuccess___"
								+ content, null);
						baseModel = JsonUtil
								.convertJsonToObject(content, ResponeModel.class);
						// The handler can receive a null model, and then these enrichment steps
						// are skipped.
						if (baseModel != null) {
							baseModel.setCls(requestModel.getCls());
							baseModel.setJson(content);
							// init is called only after the target class and the raw JSON have
							// been set on the model.
							baseModel.init();
							// On a true status, any message from the server is replaced by a fixed
							// success text.
							if (baseModel.isStatus()) {
								baseModel.setMsg("操作成功");
							}
						}
						if (requestModel.isShowErrorMessage()
								&& baseModel != null
								&& !baseModel.isStatus()) {
							if (mContext != null) {
								
								
							}
						}
						
						responseHandler.onSuccess( baseModel);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						LogUtil.LogDebug(TAG, "onFailure___"
								+ content, null);

						if (mContext != null) {
						}
						if (requestModel.isShowDialog() && mContext != null) {
							if (dialog != null)
								dialog.dismiss();
						}
						responseHandler.onFailure(error, content);
					}
				});

	}
}
