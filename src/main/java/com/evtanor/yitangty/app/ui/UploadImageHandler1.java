package com.evtanor.yitangty.app.ui;

import android.graphics.Bitmap;

import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload callback that records the returned image url and adds the bitmap's view to the activity.
 */
class UploadImageHandler1 extends CustomAsyncResponehandler {

    final UpdateCoupActivity activity;
    final Bitmap bitmap;

    UploadImageHandler1(UpdateCoupActivity activity1, Bitmap bitmap1) {
        super();
        activity = activity1;
        bitmap = bitmap1;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        // A null model would throw here; only a true status appends.
        if (baseModel.isStatus()) {
            String url = "";
            try {
                url = new JSONObject(baseModel.getResult()).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the url key is missing, "" is still added, so strList and the added views stay
            // the same length.
            activity.strList.add(url);
            activity.AddView(bitmap);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
    }

}
