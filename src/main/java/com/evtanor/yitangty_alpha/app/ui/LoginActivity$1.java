package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class LoginActivity$1 extends CustomAsyncResponehandler {
    final LoginActivity this$0;

    LoginActivity$1(LoginActivity activity) {
        this.this$0 = activity;
    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("登录失败:" + content);
    }

    public void onSuccess(ResponeModel baseModel) {
        this.this$0.commonLogin(baseModel);
    }
}
