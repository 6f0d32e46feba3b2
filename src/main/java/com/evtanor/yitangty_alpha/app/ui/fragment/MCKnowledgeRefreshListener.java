/*
 * Starts a refresh by posting message 0 to the fragment's delayHandler, which resets the page
 * number and reloads from offset 0 after 1000 ms.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class MCKnowledgeRefreshListener implements ZrcListView.OnStartListener {
	final MCKnowledgeFragment fragment;

	MCKnowledgeRefreshListener(MCKnowledgeFragment mcknowledgefragment) {
		fragment = mcknowledgefragment;
	}

	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
