/*
 * Turns delayed messages into list loads for a KnowledgeFragment. Message 0 resets the stored page
 * number to 0 and reloads from the start, message 1 loads from the current page number, and any
 * other code is ignored.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import android.os.Handler;
import android.os.Message;

class KnowledgeDelayHandler extends Handler {
	final KnowledgeFragment fragment;

	KnowledgeDelayHandler(KnowledgeFragment knowledgefragment) {
		fragment = knowledgefragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 0: // refresh from the first page
			// The page number must be reset before loadData reads it back, or a refresh would
			// continue from the old offset.
			KnowledgeFragment.setPageNum(fragment, 0);
			KnowledgeFragment.loadData(fragment,
					KnowledgeFragment.getPageNum(fragment));
			return;

		case 1: // load the next page
			KnowledgeFragment.loadData(fragment,
					KnowledgeFragment.getPageNum(fragment));
			break;
		}
		return;
	}
}
