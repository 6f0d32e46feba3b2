package com.evtanor.yitangty_alpha.app.ui;

import android.graphics.Bitmap;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as the upload handler: on success it saves the returned url and adds the bitmap view.
 */
class AddCoupPhotoHandler  extends CustomAsyncResponehandler
{
    final AddCoupActivity activity;
    final Bitmap bitmap;
    AddCoupPhotoHandler(AddCoupActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        if (baseModel.isStatus()) {
            String str = "";
            try {
                // If parsing fails, an empty url is added so that strList and the views stay the
                // same length.
                JSONObject job = new JSONObject(baseModel.getResult());
                str = job.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The url is added before the view so both lists grow in step.
            activity.strList.add(str);
            activity.AddView(bitmap);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
    }
}
