package com.evtanor.yitangty_alpha.app.ui;

import android.graphics.Bitmap;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

class Single_test_Activity$8 extends CustomAsyncResponehandler {
    final Single_test_Activity this$0;
    final Bitmap val$bitmap;

    Single_test_Activity$8(Single_test_Activity activity, Bitmap bitmap) {
        this.this$0 = activity;
        this.val$bitmap = bitmap;
    }

    /**
     * On success the returned URL is appended to both lists and the preview is added, keeping
     * lists and views in step.
     */
    public void onSuccess(ResponeModel baseModel) {
        if(baseModel.isStatus()) {
            // If the result JSON has no "url", an empty string is still added, so the lists keep
            // the same length as the shown images.
            String url = "";

            try {
                url = (new JSONObject(baseModel.getResult())).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.this$0.strList.add(url);
            Single_test_Activity._access$400(this.this$0).add(url);
            this.this$0.AddView(this.val$bitmap);
        }

    }

    public void onFailure(Throwable error, String content) {
    }
}
