/*
 * Start listener for ReplyFragment whose onStart has an empty body, so starting it sends no
 * message and loads nothing.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class ReplyFragment$2 implements ZrcListView.OnStartListener {
	final ReplyFragment fragment;

	ReplyFragment$2(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}
}
