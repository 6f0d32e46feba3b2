// 环信聊天 SDK 的替身：文件下载的回调
package com.easemob.cloud;

public interface CloudOperationCallback {
	void onSuccess(String result);

	void onError(String msg);

	void onProgress(int progress);
}
