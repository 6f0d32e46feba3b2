package com.evtanor.yitangty_alpha.app.ui;

import android.graphics.Bitmap;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles an image upload reply by saving the returned url and showing the bitmap.
 */
class AddCoupUploadHandler   extends CustomAsyncResponehandler
{
    final AddCoupActivity activity;
    final Bitmap bitmap;
    AddCoupUploadHandler(AddCoupActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        if (baseModel.isStatus()) {
            String str = "";
            try {
                // If the result is not JSON or has no url, an empty string is still added next to
                // the image.
                JSONObject job = new JSONObject(baseModel.getResult());
                str = job.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // strList and the image views are appended together, so their orders match.
            activity.strList.add(str);
            activity.AddView(bitmap);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
    }
}
