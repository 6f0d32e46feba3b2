/*
 * Handler for ReadKonwFragment's delayed messages: code 0 resets page to 0 and reloads from the
 * start, and every other code is ignored.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ReadKonwFragment$4 extends Handler {
	final ReadKonwFragment fragment;

	ReadKonwFragment$4(ReadKonwFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 0:
				fragment.page = 0;
				fragment.loadData(fragment.page);
				break;
		}
	}
}
