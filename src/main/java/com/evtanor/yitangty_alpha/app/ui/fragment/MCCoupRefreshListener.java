/*
 * Starts a refresh by posting message 0 to the fragment's delayHandler, which resets the page
 * number and reloads after 1000 ms.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class MCCoupRefreshListener implements ZrcListView.OnStartListener {
	final MCCoupFragment fragment;

	MCCoupRefreshListener(MCCoupFragment mccoupfragment) {
		fragment = mccoupfragment;
	}

	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
