/*
 * Applies one network response to a KnowledgeFragment's list. On a successful result, page 0
 * replaces the list and any other page appends to it. The adapter, the stored page number and the
 * list view's load-more state are then updated. The refresh indicator is closed after every
 * callback.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.KonwLedge;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.List;

class KnowledgeResponseHandler extends CustomAsyncResponehandler {
	final KnowledgeFragment fragment;
	/**
	 * The page number the request was made with; 0 marks a refresh.
	 */
	final int page;

	KnowledgeResponseHandler(KnowledgeFragment knowledgefragment,
			int page) {
		fragment = knowledgefragment;
		this.page = page;
	}

	public void onFailure(Throwable throwable, String s) {
		KnowledgeFragment.getZrcListView(fragment).setRefreshSuccess("刷新失败");
	}

	public void onSuccess(ResponeModel responeModel) {
		if (responeModel != null) {
			if (responeModel.isStatus()) {
				// the first page replaces the current list
				if (page == 0)
					KnowledgeFragment.getDataList(fragment).clear();
				List<KonwLedge> list = (List<KonwLedge>) responeModel
						.getResultObj();
				if (list != null && list.size() >= 0) {
					KnowledgeFragment.getDataList(fragment).addAll(list);
					KnowledgeFragment.getAdapter(fragment)
							.notifyDataSetChanged();
					// The page number becomes the item count, so it is an offset. With 10 items
					// loaded and 4 more returned, it becomes 14.
					KnowledgeFragment.setPageNum(
							fragment, KnowledgeFragment.getDataList(fragment)
									.size());
					// a short page means there is nothing more to load
					if (list.size() < GlobleVariable.pageSize)
						KnowledgeFragment.getZrcListView(fragment).stopLoadMore();
					else
						KnowledgeFragment.getZrcListView(fragment)
								.setLoadMoreSuccess();
				} else {
					// Reached only when the result list is null.
					KnowledgeFragment.getZrcListView(fragment).stopLoadMore();
				}
			}
		}
		// Runs even for a null model or a false status, so the refresh indicator is closed
		// whatever the server returned.
		KnowledgeFragment.getZrcListView(fragment).setRefreshSuccess("刷新完成");
	}
}
