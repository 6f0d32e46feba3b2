/*
 * Start listener that posts message 0 to ReadKonwFragment's delayHandler after one second; the
 * handler resets page to 0 and reloads.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class ReadKonwFragment$2 implements ZrcListView.OnStartListener {
	final ReadKonwFragment fragment;

	ReadKonwFragment$2(ReadKonwFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
