/*
 * Applies one network response to an MCCoupFragment's list. On a successful result, page 0
 * replaces the list and later pages append to it. The stored page number is then set to the new
 * item count, and load-more is stopped when fewer than pageSize items arrive.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.Coup;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.List;

class MCCoupResponseHandler extends CustomAsyncResponehandler {
	final MCCoupFragment fragment;
	final int page;

	MCCoupResponseHandler(MCCoupFragment mccoupfragment,
			int page) {
		fragment = mccoupfragment;
		this.page = page;
	}

	/**
	 * Only the refresh indicator is closed here, with the same text as on success. The list and
	 * the load-more state stay as they were.
	 */
	public void onFailure(Throwable throwable, String s) {
		MCCoupFragment.getZrcListView(fragment).setRefreshSuccess("刷新完成");
	}

	public void onSuccess(ResponeModel responeModel) {
		if (responeModel != null) {
			if (responeModel.isStatus()) {
				// the first page replaces the current list
				if (page == 0)
					MCCoupFragment.getDataList(fragment).clear();
				List<Coup> list = (List<Coup>) responeModel
						.getResultObj();
				if (list != null && list.size() >= 0) {
					MCCoupFragment.getDataList(fragment).addAll(list);
					MCCoupFragment.getAdapter(fragment)
							.notifyDataSetChanged();
					// The stored page number is the total item count, so 10 items plus 10 more
					// gives 20, the offset for the next request.
					MCCoupFragment.setPageNum(
							fragment, MCCoupFragment.getDataList(fragment)
									.size());
					// a short page means there is nothing more to load
					if (list.size() < GlobleVariable.pageSize)
						MCCoupFragment.getZrcListView(fragment).stopLoadMore();
					else
						MCCoupFragment.getZrcListView(fragment)
								.startLoadMore();
				} else {
					MCCoupFragment.getZrcListView(fragment).stopLoadMore();
				}
			}
		}
		// Runs after every success callback, including a null or false-status response.
		MCCoupFragment.getZrcListView(fragment).setRefreshSuccess("刷新完成");
	}
}
