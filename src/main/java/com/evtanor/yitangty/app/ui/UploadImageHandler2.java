package com.evtanor.yitangty.app.ui;

import android.graphics.Bitmap;

import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as UploadImageHandler1: on a successful upload it stores the url, then shows the
 * bitmap.
 */
class UploadImageHandler2 extends CustomAsyncResponehandler {

	final UpdateCoupActivity activity;
	final Bitmap bitmap;

	UploadImageHandler2(UpdateCoupActivity activity1, Bitmap bitmap1) {
		super();
		activity = activity1;
		bitmap = bitmap1;
	}

	@Override
	public void onSuccess(ResponeModel baseModel) {
		if (baseModel.isStatus()) {
			String url = "";
			try {
				url = new JSONObject(baseModel.getResult()).getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The url is added before the view, so both grow together; on a parse error the url is
			// "".
			activity.strList.add(url);
			activity.AddView(bitmap);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {

	}

}
