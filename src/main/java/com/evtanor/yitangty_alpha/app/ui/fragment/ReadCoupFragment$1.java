/*
 * Start listener that posts message 0 to ReadCoupFragment's delayHandler after one second; the
 * handler then resets the page to 0 and reloads.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class ReadCoupFragment$1 implements ZrcListView.OnStartListener {
	final ReadCoupFragment fragment;

	ReadCoupFragment$1(ReadCoupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
