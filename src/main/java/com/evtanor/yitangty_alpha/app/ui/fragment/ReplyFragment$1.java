/*
 * Start listener that posts message 0 to ReplyFragment's delayHandler after one second; the
 * handler then calls getRefresh and ends the refresh indicator.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class ReplyFragment$1 implements ZrcListView.OnStartListener {
	final ReplyFragment fragment;

	ReplyFragment$1(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
