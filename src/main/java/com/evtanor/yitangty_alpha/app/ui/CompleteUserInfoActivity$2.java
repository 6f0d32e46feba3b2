/*
 * Response handler that does nothing with a reply, even a successful one, and only shows the
 * failure content as a toast on the owning activity.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

class CompleteUserInfoActivity$2 extends CustomAsyncResponehandler {

	final CompleteUserInfoActivity activity;

	CompleteUserInfoActivity$2(CompleteUserInfoActivity owner) {
		super();
		activity = owner;
	}

	@Override
	public void onSuccess(ResponeModel baseModel) {

	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.showToast(content);
	}
}
