/*
 * Callbacks for CustomAsyncHttpClient; like AsyncHttpResponseHandler, except onSuccess receives a
 * ResponeModel instead of raw text.
 */
package com.evtanor.yitangty.net;

import com.evtanor.yitangty.model.ResponeModel;

/**
 * CustomAsyncHttpClient 的回调：成功时拿到解析好的 ResponeModel
 */
public class CustomAsyncResponehandler {

	public void onStart() {
	}

	public void onSuccess(ResponeModel baseModel) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}
}
