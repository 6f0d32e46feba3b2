package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

class FindPwdActivity$1 extends CustomAsyncResponehandler {
    final FindPwdActivity this$0;

    FindPwdActivity$1(FindPwdActivity activity) {
        this.this$0 = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if ((baseModel != null) && (baseModel.isStatus())) {
            try {
                JSONObject object = new JSONObject(baseModel.getResult());
                this.this$0.verifyCode = object.getString("verifyCode");
                Bundle bundle = new Bundle();
                bundle.putString("phone", this.this$0.edtphone);
                bundle.putString("verifyCode", this.this$0.verifyCode);
                this.this$0.jump2Activity(bundle, SetNewPwdActivity.class);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                this.this$0.showToast("获取验证码异常");
                return;
            }
        }
        this.this$0.showToast("获取验证码失败");
    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("获取验证码失败 " + content);
    }
}
