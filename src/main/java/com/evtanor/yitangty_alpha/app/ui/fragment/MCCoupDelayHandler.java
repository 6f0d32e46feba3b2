/*
 * Turns delayed messages into list loads for an MCCoupFragment. Message 0 resets the page number
 * to 0 and reloads from the start, message 1 loads from the current page number, and other codes
 * are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MCCoupDelayHandler extends Handler {
	final  MCCoupFragment fragment;

	MCCoupDelayHandler(MCCoupFragment mccoupfragment) {
		fragment = mccoupfragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 0: // refresh from the first page
			MCCoupFragment.setPageNum(fragment, 0);
			MCCoupFragment.loadData(fragment,
					MCCoupFragment.getPageNum(fragment));
			return;

		case 1: // load the next page
			MCCoupFragment.loadData(fragment,
					MCCoupFragment.getPageNum(fragment));
			break;
		}
		return;
	}
}
