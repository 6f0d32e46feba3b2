/*
 * Start listener that loads ReadKonwFragment data from the current page offset at once, with no
 * handler delay.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class ReadKonwFragment$3 implements ZrcListView.OnStartListener {
	final ReadKonwFragment fragment;

	ReadKonwFragment$3(ReadKonwFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		// 加载更多
		fragment.loadData(fragment.page);
	}
}
