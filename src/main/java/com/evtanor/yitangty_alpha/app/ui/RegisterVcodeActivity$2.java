/*
 * Handles the server reply to a verification-code request, storing the code from the JSON result
 * in the activity's verifyCode field, or toasting the server message when the status is false.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterVcodeActivity$2 extends CustomAsyncResponehandler {
	
		final RegisterVcodeActivity activity;
		
		RegisterVcodeActivity$2(RegisterVcodeActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(ResponeModel baseModel) {
			if (baseModel != null && baseModel.isStatus()) {
				try {
					// A missing verifyCode key or a malformed result throws JSONException, which
					// is only printed, so the earlier verifyCode stays.
					final JSONObject object = new JSONObject(baseModel.getResult());
					activity.verifyCode = object.getString("verifyCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				activity.showToast(baseModel.getMsg());
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// Any transport failure shows one fixed toast; the error and content are not shown.
			activity.showToast("重新获取验证码失败");
		}
	}
