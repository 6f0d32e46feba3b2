/*
 * Handles the server reply to the registration submit. On success it makes the returned user the
 * app's current user, persists it, opens the first-use screen, starts a chat-service login with
 * that user's name and password, and closes this screen. A false status is shown as a
 * verification-code timeout, and a transport failure as a registration failure.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;

import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.globle.GlobleConstant;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.User;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.net.HttpRequest;
import com.evtanor.yitangty_alpha.utils.CommonUtils;

class RegisterVcodeActivity$3 extends CustomAsyncResponehandler {
	
		final RegisterVcodeActivity activity;
		
		RegisterVcodeActivity$3(RegisterVcodeActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(ResponeModel baseModel) {
			if (baseModel != null && baseModel.isStatus()) {
				activity.showToast("注册成功");
				CommonUtils.setGuide(activity, GlobleConstant.Frist_Guide);
				// currentUser must be set first, because updateUser, saveUserInfo and the chat
				// login on the following lines all read it.
				AppContext.currentUser = (User)baseModel.getResultObj();
				AppContext.getApplication().updateUser(AppContext.currentUser);
				activity.saveUserInfo(AppContext.currentUser);
				activity.startActivity(new Intent(activity,RegisterFirstUseActivity.class));
				HttpRequest.getInstance(activity).loginHX(AppContext.currentUser.getUserName(), AppContext.currentUser.getPassword(), new RegisterVcodeActivity$3$1(this));
				// finish comes after startActivity, so the first-use screen takes this screen's
				// place and back does not return to registration.
				activity.finish();
				
			} else {
				activity.showToast("验证码超时");
			}
		}
		@Override
		public void onFailure(Throwable error, String content) {
			activity.showToast("注册失败");
		}
	}
