/*
 * Handles the server response for one ReadCoupFragment page request and updates the held list,
 * adapter and list view. On a successful status the result text is parsed as JSON, and its list
 * field becomes Coup objects that are appended. The fragment's page then becomes the total item
 * count. Load-more stays on only while a full batch of pageSize items arrives, and both outcomes
 * end the refresh indicator with the same fixed text.
 */
package com.evtanor.yitangty_alpha.app.ui.fragment;

import com.evtanor.yitangty_alpha.globle.GlobleVariable;
import com.evtanor.yitangty_alpha.model.Coup;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReadCoupFragment$4 extends CustomAsyncResponehandler {
	final ReadCoupFragment fragment;
	/**
	 * Offset this request was sent with; 0 marks a refresh that replaces the list.
	 */
	final int page;

	ReadCoupFragment$4(ReadCoupFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onFailure(Throwable throwable, String s) {
		// A failed request leaves the items, the page and the load-more state unchanged and only
		// ends the refresh indicator.
		fragment.mListView.setRefreshSuccess("\u5237\u65B0\u5B8C\u6210");
	}

	@Override
	public void onSuccess(ResponeModel result) {
		if (result != null && result.isStatus()) {
			List<Coup> couplist = null;
			// The list is cleared only after a successful response, so a failed request keeps the
			// old items; a successful one without a readable list leaves it empty.
			if (page == 0) {
				fragment.couplist.clear();
				fragment.mAdapter.notifyDataSetChanged();
			}
			try {
				// Malformed JSON or a missing list field throws JSONException, which leaves
				// couplist null so load-more is stopped below.
				couplist = JsonUtil.convertJsonToList(
						new JSONObject(result.getResult()).get("list").toString(), Coup.class);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}

			if (couplist == null || couplist.size() < 0) {
				fragment.mListView.stopLoadMore();
			} else {
				fragment.couplist.addAll(couplist);
				fragment.mAdapter.notifyDataSetChanged();
				// The next offset is the number of items held; for example, 20 already shown plus
				// 5 received gives 25.
				fragment.page = fragment.couplist.size();
				if (couplist.size() < GlobleVariable.pageSize)
					fragment.mListView.stopLoadMore();
				else
					fragment.mListView.startLoadMore();
			}
		}

		fragment.mListView.setRefreshSuccess("\u5237\u65B0\u5B8C\u6210");

	}

}
