/*
 * Handles only message 0 for an MCKnowledgeFragment. It resets the page number to 0 and reloads
 * from the start, then falls through to default and returns. Any other code does nothing.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MCKnowledgeDelayHandler extends Handler {
	final MCKnowledgeFragment fragment;

	MCKnowledgeDelayHandler(MCKnowledgeFragment mcknowledgefragment) {
		fragment = mcknowledgefragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0: // refresh from the first page
			MCKnowledgeFragment.setPageNum(fragment, 0);
			MCKnowledgeFragment.loadData(fragment,
					MCKnowledgeFragment.getPageNum(fragment));

		default:
			return;
		}
	}
}
