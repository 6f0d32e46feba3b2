/*
 * Asks for more items by posting message 1 to the fragment's delayHandler, which loads from the
 * current page number after 500 ms.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class KnowledgeLoadMoreListener implements ZrcListView.OnStartListener {
	final  KnowledgeFragment fragment;

	KnowledgeLoadMoreListener(KnowledgeFragment knowledgefragment) {
		fragment = knowledgefragment;
	}

	public void onStart() {
		fragment.delayHandler.sendEmptyMessageDelayed(1, 500L);
	}
}
