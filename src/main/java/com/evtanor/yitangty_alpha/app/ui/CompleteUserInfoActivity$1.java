/*
 * Handles the server reply to saving the edited user. When the reply's status is true, it makes
 * the captured user the current one and persists it. It also updates the case when the
 * diabetes-type field is not empty, then closes the activity with a toast. A false or null reply,
 * or a network failure, only shows a toast.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.User;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.StringUtils;

class CompleteUserInfoActivity$1 extends CustomAsyncResponehandler {

	final CompleteUserInfoActivity activity;
	final User user;

	CompleteUserInfoActivity$1(CompleteUserInfoActivity owner, User user) {
		super();
		activity = owner;
		this.user = user;
	}

	@Override
	public void onSuccess(ResponeModel baseModel) {
		if (baseModel != null && baseModel.isStatus()) {
			AppContext.currentUser = user;
			AppContext.updateUser(user);
			if (!StringUtils.isEmpty(activity.tv_type.getText().toString())) { // 已填写糖尿病类型时同时更新病例
				activity.updateCase();
			}
			activity.finish();
			activity.showToast("保存成功");
		} else {
			activity.showToast("保存失败");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.showToast(content);
	}
}
