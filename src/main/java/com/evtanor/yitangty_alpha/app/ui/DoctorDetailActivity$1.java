/*
 * Reads a JSON reply and marks the flower view as pressed when its "status" field is a non-zero
 * integer: "2" marks it, "0" leaves it. Only a reply with status true and a non-empty JSON string
 * is parsed. A missing field, a non-numeric value or bad JSON throws inside the try and is only
 * printed, leaving the view unchanged. Network failures are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.StringUtils;

import org.json.JSONObject;

class DoctorDetailActivity$1
        extends CustomAsyncResponehandler {

    final DoctorDetailActivity activity;

    public void onSuccess(ResponeModel baseModel) {
        if (baseModel != null && baseModel.isStatus()) {
            String result = baseModel.getJson();
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if (!StringUtils.isEmpty(status)) {
                        if (Integer.parseInt(status) != 0) {
                            activity.tv_flower.setBackgroundResource(R.mipmap.dd_right_press_icon);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onFailure(Throwable error, String content) {
    }

    DoctorDetailActivity$1(DoctorDetailActivity owner) {

        super();

        activity = owner;
    }
}
