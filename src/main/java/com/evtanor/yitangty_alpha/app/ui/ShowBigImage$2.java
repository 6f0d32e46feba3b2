package com.evtanor.yitangty_alpha.app.ui;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

class ShowBigImage$2 implements CloudOperationCallback {
	
		ShowBigImage$2(ShowBigImage image){
			this.image = image;
		}
	
		final ShowBigImage image;

		@Override
		public void onSuccess(String resultMsg) {

			// 运行在非UI线程里，不能更新界面
			image.runOnUiThread(new ShowBigImage$2$1(this));
		}

		@Override
		public void onError(String msg) {
			Log.e("###", "offline file transfer error:" + msg);
			File file = new File(image.localFilePath);
			if (file.exists()) {
				file.delete();
			}
			image.runOnUiThread(new ShowBigImage$2$2(this));

		}

		@Override
		public void onProgress(final int progress) {
			Log.d("ease", "Progress: " + progress);
			image.runOnUiThread(new ShowBigImage$2$3(this,progress));
		}
	}
