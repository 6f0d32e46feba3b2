/*
 * Loads from the fragment's current page number as soon as the list view fires onStart. It calls
 * loadData directly, with no delay and without going through delayHandler.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.widget.zrclist.ZrcListView;

class MCKnowledgeStartLoadListener implements ZrcListView.OnStartListener {
	final MCKnowledgeFragment fragment;

	MCKnowledgeStartLoadListener(MCKnowledgeFragment mcknowledgefragment) {
		fragment = mcknowledgefragment;
	}

	public void onStart() {
		MCKnowledgeFragment.loadData(fragment,
				MCKnowledgeFragment.getPageNum(fragment));
	}
}
