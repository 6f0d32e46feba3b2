/*
 * Lists knowledge articles in a pull-to-refresh ZrcListView and opens NewTYReading for a tapped
 * item. initView creates konwLedgesList and its adapter, initData attaches them and styles the
 * list, and bindView sends the first request. The list's refresh and load-more listeners post
 * delayed messages to delayHandler, which calls getKnowListInfo. pageindex ties these together: it
 * is reset to 0 for a refresh and otherwise holds the number of items loaded, which is what the
 * next request sends.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.KnowledgAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.NewTYReading;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.KonwLedge;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
    private KnowledgAdapter knowledgAdapter;
    private List<KonwLedge> konwLedgesList;
    /**
     * Offset for the next request, equal to konwLedgesList.size() after each success; for example,
     * two full pages give 20 when GlobleVariable.pageSize is 10.
     */
    private int pageindex;
    private ZrcListView zrcListView;
    private TextView title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_knowledge, null);
        return mView;
    }

    @Override
    protected void initData() {
        setzrcListViewStyle();
        // The adapter and list view come from initView, so initView must run first or null would
        // be used here.
        zrcListView.setAdapter(knowledgAdapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        title = (TextView) findViewWithId(R.id.title);
        title.setVisibility(View.VISIBLE);
        pageindex = 0;
        zrcListView = (ZrcListView) findViewWithId(R.id.zrcList_knowledge);
        konwLedgesList = new ArrayList<>();
        knowledgAdapter = new KnowledgAdapter(getActivity(), konwLedgesList);
    }

    @Override
    protected void bindView() {
        getKnowListInfo(pageindex);
    }

    private void getKnowListInfo(final int pageNum) {
        HttpRequest.getInstance(getActivity()).getkonwledgeList( pageNum, GlobleVariable.pageSize,
                new CustomAsyncResponehandler() {
                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (null != baseModel && baseModel.isStatus()) {
                            // A page number of 0 means a refresh, so old items are dropped only
                            // once the new response succeeds; a failed refresh keeps them.
                            if (pageNum == 0) {
                                konwLedgesList.clear();
                            }
                            List<KonwLedge> lists = (List<KonwLedge>) baseModel
                                    .getResultObj();
                            // Any non-null list, even an empty one, is appended; only a null list
                            // falls to the else branch.
                            if (null != lists && lists.size() >= 0) {
                                konwLedgesList.addAll(lists);
                                knowledgAdapter.notifyDataSetChanged();
                                pageindex = konwLedgesList.size();
                              // A page shorter than GlobleVariable.pageSize ends load-more. With a
                              // page size of 10, 7 items stop it and 10 items re-arm it through
                              // setLoadMoreSuccess.
                              if (lists.size() < GlobleVariable.pageSize) {
                                zrcListView.stopLoadMore();
                              }else {
                                zrcListView.setLoadMoreSuccess();
                              }
                              
                            } else {
                                zrcListView.stopLoadMore();
                            }
                        }
                        // Runs for every onSuccess, including one with a false status, so the
                        // refresh header always finishes.
                        zrcListView.setRefreshSuccess("刷新完成");
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // Failure ends the refresh header with a failure message but leaves
                        // pageindex and the list unchanged, so the next load-more repeats the same
                        // offset.
                        zrcListView.setRefreshSuccess("刷新失败");

                    }
                });
    }

    private void setzrcListViewStyle() {
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 设置列表项出现动画（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                // Message 0 is delivered after 1000 ms and handled as a full refresh.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                // Message 1 is delivered after 500 ms and loads the next batch at the current
                // pageindex.
                delayHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * created the fragment. Codes other than 0 and 1 are ignored.
     */
    Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    pageindex = 0;
                    getKnowListInfo(pageindex);
                    break;
                case 1:
                    getKnowListInfo(pageindex);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes konwLedgesList directly; the id and title go to NewTYReading under
        // "knowledgeId" and "title".
        bundle.putString("knowledgeId", konwLedgesList.get(position).getId());
        bundle.putString("title", konwLedgesList.get(position).getTitle());
        fragmrntjumpActivity(bundle, NewTYReading.class);
    }
}
