/*
 * Asks for more coupons by posting message 1 to the fragment's delayHandler, which loads from the
 * current page number after 500 ms.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class MCCoupLoadMoreListener implements ZrcListView.OnStartListener {
	final MCCoupFragment fragment;

	MCCoupLoadMoreListener(MCCoupFragment mccoupfragment) {
		fragment = mccoupfragment;
	}

	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(1, 500L);
	}
}
