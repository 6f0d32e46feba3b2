/*
 * Handler for ReplyFragment's delayed messages: code 0 calls getRefresh and then ends the list's
 * refresh indicator with a fixed text, and other codes return without action.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ReplyFragment$3 extends Handler {
	final ReplyFragment fragment;

	ReplyFragment$3(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 0:
			fragment.getRefresh();
			// The indicator ends right after getRefresh returns, not from a response callback.
			fragment.mListView.setRefreshSuccess("\u5237\u65B0\u5B8C\u6210");
			break;
		}
	}
}
