/*
 * Logs the outcome of the chat-service login started after registration succeeds; success and
 * errors go to the debug log under tag HX, and progress updates are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.util.Log;

import com.easemob.EMCallBack;

class RegisterVcodeActivity$3$1 implements EMCallBack {

    final RegisterVcodeActivity$3 outer;

    RegisterVcodeActivity$3$1(RegisterVcodeActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        Log.d("HX", "HX Login success");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
        Log.d("HX", "HX Login Error" + error);

    }

}
