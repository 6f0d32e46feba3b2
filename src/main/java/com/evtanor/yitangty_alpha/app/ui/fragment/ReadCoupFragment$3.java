/*
 * Handler for ReadCoupFragment's delayed messages. Code 0 resets the page to 0 and reloads from
 * the start, code 1 loads from the current page, and any other code returns without action.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ReadCoupFragment$3 extends Handler {
	final ReadCoupFragment fragment;

	ReadCoupFragment$3(ReadCoupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 0:
			// Resetting first means loadData is called with 0 rather than the current offset.
			fragment.page = 0;
			fragment.loadData(fragment.page);
			break;

		case 1:
			fragment.loadData(fragment.page);
			break;
		}
	}
}
