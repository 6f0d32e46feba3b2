/*
 * Handles the response for one ReadKonwFragment page request. On a successful status it takes the
 * already-built list from the result object, first clearing the held list when pageNum is 0. It
 * appends the items and sets page to the new item count, and keeps load-more on only when a full
 * pageSize batch arrived. Both outcomes end the refresh indicator.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.LearnKnowledge;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.List;

class ReadKonwFragment$1 extends CustomAsyncResponehandler {
	final ReadKonwFragment fragment;
	final int pageNum;

	ReadKonwFragment$1(ReadKonwFragment fragment, int pageNum) {
		this.fragment = fragment;
		this.pageNum = pageNum;
	}

	@Override
	public void onFailure(Throwable throwable, String s) {
		fragment.mListView.setRefreshSuccess("\u5237\u65B0\u5B8C\u6210");
	}

	@Override
	public void onSuccess(ResponeModel result) {
		if (result != null && result.isStatus()) {
			if (pageNum == 0) {
				fragment.mKnowledgeList.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			// A null result object stops load-more and keeps whatever list is held, which is empty
			// after a pageNum 0 clear.
			List<LearnKnowledge> knowledgeList = (List<LearnKnowledge>) result.getResultObj();
			if (knowledgeList == null || knowledgeList.size() < 0) {
				fragment.mListView.stopLoadMore();
			} else {
				fragment.mKnowledgeList.addAll(knowledgeList);
				fragment.adapter.notifyDataSetChanged();
				fragment.page = fragment.mKnowledgeList.size();
				if (knowledgeList.size() < GlobleVariable.pageSize)
					fragment.mListView.stopLoadMore();
				else
					fragment.mListView.startLoadMore();
			}
		}
		fragment.mListView.setRefreshSuccess("\u5237\u65B0\u5B8C\u6210");
	}

}
