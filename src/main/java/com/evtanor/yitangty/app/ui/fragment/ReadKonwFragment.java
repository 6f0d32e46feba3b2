/*
 * Shows a paged list of LearnKnowledge items for one knowledge id. Data comes from HttpRequest and
 * is shown through LearnKnowAdapter in a ZrcListView. initView creates the list, initData builds
 * the adapter on that list, and bindView issues the first request from offset 0. currenCount holds
 * the number of rows loaded so far and serves as the next offset. Pull-to-refresh resets it
 * through delayHandler, load-more requests from it at once, and tapping a row opens
 * KonwledgeDetailsActivity.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.LearnKnowAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.KonwledgeDetailsActivity;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.LearnKnowledge;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库内容详情中的了解详情Fragment
 */
public class ReadKonwFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
    private ZrcListView zrcListView;
    private String[] myDataset;
    /**
     * Created in initView and passed to the adapter in initData; it is later only cleared or
     * appended, so the adapter keeps seeing the same instance.
     */
    private List<LearnKnowledge> learnkonwList;
    private LearnKnowAdapter learnKnowAdapter;
    /**
     * Holds the count of rows loaded, not a page number; after replies of 10 and 10 it is 20.
     */
    private int currenCount;
    private String knowledgeId;

    /**
     * initView reads the id back under the key "knowledgeId", so the fragment needs its arguments
     * set this way.
     */
    public static ReadKonwFragment newInstance(String konwledgeId) {
        ReadKonwFragment readKonwFragment = new ReadKonwFragment();
        Bundle bundle = new Bundle();
        bundle.putString("knowledgeId", konwledgeId);
        readKonwFragment.setArguments(bundle);
        return readKonwFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_knowledge, null);
        return mView;
    }

    @Override
    protected void initData() {
        // The adapter is built on learnkonwList, which exists only after initView, so initView
        // must run before this.
        learnKnowAdapter = new LearnKnowAdapter(getActivity(), learnkonwList);
        setzrcListViewStyle();
        zrcListView.setAdapter(learnKnowAdapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        knowledgeId = getArguments().getString("knowledgeId");// 知识库ID
        currenCount = 0;
        zrcListView = (ZrcListView) findViewWithId(R.id.zrcList_knowledge);
        learnkonwList = new ArrayList<>();
    }

    @Override
    protected void bindView() {
        // First load, from offset 0.
        getLearnKonwList(currenCount);
    }

    /**
     * 瞭解知識庫列表
     */
    private void getLearnKonwList(final int pnum) {
        // Sends the knowledge id, the offset and GlobleVariable.pageSize, plus two empty strings;
        // the reply's result object is cast straight to a LearnKnowledge list.
        HttpRequest.getInstance(getActivity()).getlearnkonwledgeList(knowledgeId, pnum, GlobleVariable.pageSize, "", "", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    // Offset 0 means a refresh, so old rows are dropped before the new page is
                    // added; other offsets append.
                    if (pnum == 0) {
                        learnkonwList.clear();
                        learnKnowAdapter.notifyDataSetChanged();
                    }
                    List<LearnKnowledge> lists = (List<LearnKnowledge>) baseModel.getResultObj();
                    if (lists == null || lists.size() < 0) {
                        zrcListView.stopLoadMore();
                    } else {
                        learnkonwList.addAll(lists);
                        learnKnowAdapter.notifyDataSetChanged();
                        // With pageSize 10, a reply of 10 items sets currenCount to 10 and keeps
                        // load-more on; a reply of 3 sets 13 and stops it.
                        currenCount = learnkonwList.size();
                        if (lists.size() < GlobleVariable.pageSize) {
                            zrcListView.stopLoadMore();
                        } else {
                            zrcListView.startLoadMore();
                        }
                    }
                }
                // Called after every reply, whatever its status, and in onFailure too, so the
                // refresh header always ends.
                zrcListView.setRefreshSuccess("刷新完成");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                zrcListView.setRefreshSuccess("刷新完成");
            }
        });
    }

    /**
     * 设置下拉刷新方式及样式
     */
    private void setzrcListViewStyle() {
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                //下拉刷新
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                //上拉加载更多
                getLearnKonwList(currenCount);
            }
        });
    }

    /**
     * Handles only what 0; any other message is ignored.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    currenCount = 0;
                    getLearnKonwList(currenCount);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", learnkonwList.get(position).getId());
        bundle.putString("title", learnkonwList.get(position).getTitle());
        // The item's general HTML is turned into plain text before it is passed as "content".
        bundle.putString("content", String.valueOf(Html.fromHtml(learnkonwList.get(position).getGeneral())));
        fragmrntjumpActivity(bundle, KonwledgeDetailsActivity.class);
    }
}
