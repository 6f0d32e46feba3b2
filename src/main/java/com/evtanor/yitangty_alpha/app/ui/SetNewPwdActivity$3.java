package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class SetNewPwdActivity$3 extends CustomAsyncResponehandler {
	
		final SetNewPwdActivity activity;
		
		SetNewPwdActivity$3(SetNewPwdActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(ResponeModel baseModel) {
			if (baseModel != null && baseModel.isStatus()) {
				activity.showToast("设置新密码成功");
				activity.jump2Activity(null, LoginActivity.class);
				activity.finish();
			} else {
				activity.showToast("设置新密码失败" + baseModel.getMsg());
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			activity.showToast("设置新密码失败"+content);
		}
	}
