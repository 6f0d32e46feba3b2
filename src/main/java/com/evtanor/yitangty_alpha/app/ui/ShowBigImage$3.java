package com.evtanor.yitangty_alpha.app.ui;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class ShowBigImage$3 implements Runnable {
	
		ShowBigImage$3(ShowBigImage image, HttpFileManager httpFileMgr, String remoteFilePath, Map headers, CloudOperationCallback callback){
			this.image = image;
			this.httpFileMgr = httpFileMgr;
			this.remoteFilePath = remoteFilePath;
			this.headers = headers;
			this.callback = callback;
		}
		
		final ShowBigImage image;
		final HttpFileManager httpFileMgr;
		final String remoteFilePath;
		final Map headers;
		final CloudOperationCallback callback;

		public void run() {
			httpFileMgr.downloadFile(remoteFilePath, image.localFilePath, EMChatConfig.getInstance().APPKEY, headers,callback);
		}
	}
