/*
 * Shows a paged list of Coup entries for one knowledge id. Pages come from HttpRequest and feed a
 * ZrcListView through ReadCoupAdapter. The list and the adapter share coupList, and pageindex
 * holds the offset for the next request. onResume and pull-to-refresh reload from offset 0, and
 * load-more asks for the rows after the current ones. Tapping a row opens CoupDetailActivity with
 * that entry's id.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.ReadCoupAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.CoupDetailActivity;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Coup;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知识库内容详情良好的观点列表
 */
public class ReadCoupFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
    private ZrcListView zrcListView;
    /**
     * The adapter is built on this same instance in initView, so the list is only cleared and
     * appended in place, never reassigned; a new list would leave the adapter showing the old
     * rows.
     */
    private List<Coup> coupList = new ArrayList<>();
    private ReadCoupAdapter readCoupAdapter;
    /**
     * Holds the number of rows already loaded, not a page number, and is sent as the page
     * argument; after two full pages of 10 it is 20.
     */
    private int pageindex;
    private String knowledgeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_knowledge, null);
        return mView;
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that creates the fragment. what 0 restarts from offset 0, and what 1 fetches from the
     * current offset.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pageindex = 0;
                    getReadCoupListData(pageindex);
                    break;
                case 1:
                    getReadCoupListData(pageindex);
                    break;
            }
        }
    };

    /**
     * initView reads the id back under the key "knowledgeId", so a fragment created without this
     * factory has no arguments and fails there.
     */
    public static ReadCoupFragment newInstance(String knowledgeId) {
        ReadCoupFragment readCoupFragment = new ReadCoupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("knowledgeId", knowledgeId);
        readCoupFragment.setArguments(bundle);
        return readCoupFragment;
    }

    @Override
    protected void initData() {
        // Uses zrcListView and readCoupAdapter, so it depends on initView having run first.
        setzrcListViewStyle();
        zrcListView.setAdapter(readCoupAdapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        // Sets a shared global flag to true whenever this view is initialized.
        GlobleVariable.isKonwDetails = true;
        knowledgeId = getArguments().getString("knowledgeId");// 知识库ID
        zrcListView = (ZrcListView) findViewWithId(R.id.zrcList_knowledge);
        readCoupAdapter = new ReadCoupAdapter(getActivity(), coupList);
    }

    @Override
    protected void bindView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, the current rows are dropped and the list reloads from
        // offset 0, so returning from CoupDetailActivity shows fresh data.
        coupList.clear();
        readCoupAdapter.notifyDataSetChanged();
        pageindex = 0;
        getReadCoupListData(pageindex);
    }

    private void setzrcListViewStyle() {
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        zrcListView.setDivider(null);
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);
        //下拉刷新
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Pull-to-refresh posts what 0 after 1000 ms; load-more below posts what 1 after
                // 500 ms.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        //上拉加载更多
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // position is used directly as the index into coupList.
        Coup coup = coupList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("wonderfulOpinionId", coup.getId());
        fragmrntjumpActivity(bundle, CoupDetailActivity.class);
    }

    /**
     * 良好的观点列表
     * */
    private void getReadCoupListData(final int page) {
        // Sends the knowledge id, the current user's id, the offset and GlobleVariable.pageSize as
        // strings; the result string is parsed as a JSON object whose "list" field becomes Coup
        // objects.
        HttpRequest.getInstance(getActivity()).getaboutklCoupList(knowledgeId, AppContext.currentUser.getUserId(), page + "", GlobleVariable.pageSize + "", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    List<Coup> lists = null;
                    // Clearing only for offset 0 makes a refresh replace the rows while load-more
                    // appends to them.
                    if (page == 0) coupList.clear();
                    try {
                        lists = JsonUtil.convertJsonToList(new JSONObject(baseModel.getResult()).get("list").toString(), Coup.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (lists == null || lists.size() < 0) {
                        zrcListView.stopLoadMore();
                    } else {
                        coupList.addAll(lists);
                        readCoupAdapter.notifyDataSetChanged();
                        // With pageSize 10, a first reply of 10 items gives pageindex 10 and keeps
                        // load-more on; a next reply of 4 gives 14 and calls stopLoadMore.
                        pageindex = coupList.size();
                        if (lists.size() < GlobleVariable.pageSize) {
                            zrcListView.stopLoadMore();
                        } else {
                            zrcListView.startLoadMore();
                        }
                    }
                }
                // Runs after every reply, including a false status, and onFailure does the same,
                // so the refresh header always finishes.
                zrcListView.setRefreshSuccess("刷新完成");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                zrcListView.setRefreshSuccess("刷新完成");
            }
        });
    }
}
