/*
 * Applies one network response to an MCKnowledgeFragment's list. A successful page 0 clears the
 * list, and the items are then appended. The page number is set to the new item count, and
 * load-more is stopped when fewer than pageSize items arrive or the result is null. The refresh
 * indicator is closed after each callback.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.LearnKnowledge;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.List;

class MCKnowledgeResponseHandler extends
		CustomAsyncResponehandler {
	final MCKnowledgeFragment fragment;
	final int page;

	MCKnowledgeResponseHandler(MCKnowledgeFragment mcknowledgefragment, int page) {
		fragment = mcknowledgefragment;
		this.page = page;
	}

	public void onFailure(Throwable throwable, String s) {
		// On failure, only the refresh indicator is closed. The list, the page number and the
		// load-more state are left unchanged.
		MCKnowledgeFragment.getZrcListView(fragment).setRefreshSuccess("刷新完成");
	}

	public void onSuccess(ResponeModel responeModel) {
		if (responeModel != null) {
			if (responeModel.isStatus()) {
				// the first page replaces the current list
				if (page == 0) {
					// The adapter is notified right after clearing, so a refresh that returns a
					// null list still leaves the view showing an empty list.
					MCKnowledgeFragment.getDataList(fragment)
							.clear();
					MCKnowledgeFragment.getAdapter(fragment)
							.notifyDataSetChanged();
				}
				List<LearnKnowledge> list = (List<LearnKnowledge>) responeModel
						.getResultObj();
				if (list != null && list.size() >= 0) {
					MCKnowledgeFragment.getDataList(fragment).addAll(
							list);
					MCKnowledgeFragment.getAdapter(fragment)
							.notifyDataSetChanged();
					// The page number becomes the total item count, for example 10 after the first
					// full page, and is used as the offset of the next load.
					MCKnowledgeFragment.setPageNum(
							fragment,
							MCKnowledgeFragment.getDataList(fragment)
									.size());
					// a short page means there is nothing more to load
					if (list.size() < GlobleVariable.pageSize)
						MCKnowledgeFragment.getZrcListView(fragment)
								.stopLoadMore();
					else
						MCKnowledgeFragment.getZrcListView(fragment)
								.startLoadMore();
				} else {
					// A null result stops load-more; a refresh has already emptied the list.
					MCKnowledgeFragment.getZrcListView(fragment)
							.stopLoadMore();
				}
			}
		}
		// Runs even when the model is null or its status is false.
		MCKnowledgeFragment.getZrcListView(fragment).setRefreshSuccess("刷新完成");
	}
}
