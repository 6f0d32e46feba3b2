/*
 * Start listener that posts message 1 to ReadCoupFragment's delayHandler after 500 ms; the handler
 * then loads from the current page offset without resetting it.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class ReadCoupFragment$2 implements ZrcListView.OnStartListener {
	final ReadCoupFragment fragment;

	ReadCoupFragment$2(ReadCoupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(1, 500L);
	}
}
