/*
 * Callbacks for AsyncHttpClient; every method is empty, so subclasses override only what they
 * need.
 */
package com.evtanor.yitangty.net;

/**
 * AsyncHttpClient 的回调，全部在主线程执行
 */
public class AsyncHttpResponseHandler {

	public void onStart() {
	}

	public void onSuccess(String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}
}
