/*
 * Shows the user's exchange orders one page at a time. getListHttp sends currPageNo, which is the
 * number of rows already loaded, together with pagesize. Each reply is appended to exchangeList,
 * which the adapter shares, and a reply at offset 0 replaces the list instead. The first load runs
 * from onCreate and later loads come from load-more after a one-second delay. Load-more stays on
 * only while a full page comes back.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.ExchangeAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ExchangeResult;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录：我的积分订单及其处理状态
 */
public class ExchangeActivity extends BaseActivity {

	private TitleBar titleBar;
	private PtrClassicFrameLayout ptrClassicFrameLayout;
	private ListView mListView;
	private ExchangeAdapter exchangeAdapter;
	List<ExchangeResult.ResultEntity> exchangeList = new ArrayList<ExchangeResult.ResultEntity>();
	/**
	 * An item offset, not a page number: after two pages of 10 it is 20.
	 */
	private int currPageNo = 0;
	private Handler handler = new Handler();
	int pagesize = GlobleVariable.pageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		initViews();
		bindViews();
		getListHttp();
	}

	private void getListHttp() {
		HttpRequest.getInstance(this).geMytIndent(getUserInfo().getUserId(), currPageNo + "", pagesize + "", new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				try {
					ExchangeResult exchangeResult = JsonUtil.convertJsonToObject(baseModel.getJson(), ExchangeResult.class);
					List<ExchangeResult.ResultEntity> list = exchangeResult.getResult();
					if (list != null) {
						// Offset 0 means a first load, so older rows are dropped before appending.
						if (currPageNo == 0) {
							exchangeList.clear();
						}
						exchangeList.addAll(list);
						exchangeAdapter.notifyDataSetChanged();
						// E.g. pagesize 10: a first reply of 10 rows sets the offset to 10 and
						// keeps load-more on; a next reply of 4 rows sets it to 14 and turns
						// load-more off.
						currPageNo = exchangeList.size();
						ptrClassicFrameLayout.CustomerLoadMore(ptrClassicFrameLayout, list.size() >= pagesize);
					}
				} catch (Exception e) {
					// Parse errors, including a reply with no result object, are only printed; the
					// list and the offset stay as they were.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(content);
				// A failed first load has no load-more to finish; on later pages it marks
				// load-more complete.
				if (currPageNo != 0) {
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
			}
		});
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setTitle(getString(R.string.ex_record));
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
		mListView = (ListView) findViewById(R.id.list_view);
	}

	@Override
	public void bindViews() {
		exchangeAdapter = new ExchangeAdapter(this, exchangeList);
		mListView.setAdapter(exchangeAdapter);
		// 只在列表底部加载更多
		ptrClassicFrameLayout.setEnabled(false);
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// Waits 1000 ms before fetching; the Handler is created with the activity, so
				// run() executes on the main thread.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getListHttp();
					}
				}, 1000);
			}
		});
	}
}
