/*
 * After an avatar upload, reads the image url from the reply and saves it to the user through
 * updateInfo.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadHandler extends CustomAsyncResponehandler {
    final PersonalFileActivity activity;

    PhotoUploadHandler(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        if (baseModel.isStatus()) {
            String url = "";
            try {
                // The result is a JSON string with a url field. If it cannot be parsed, the url
                // stays empty and is still saved.
                url = new JSONObject(baseModel.getResult()).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.user.setPhoto(url);
            activity.updateInfo();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

    }
}
