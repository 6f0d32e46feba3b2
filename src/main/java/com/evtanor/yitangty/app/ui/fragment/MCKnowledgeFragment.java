/*
 * Shows a paged list of LearnKnowledge items for the current user and opens
 * KonwledgeDetailsActivity with the tapped item's id, title and plain-text summary. onResume
 * always clears mcKnowList and requests from offset 0, so the list is rebuilt each time the
 * fragment returns to the foreground. Refresh is delayed 1000 ms through delayHandler, while
 * load-more calls getmcKonwList directly with currenCount, the number of items already loaded.
 * initView must run before initData, which wraps the list in the adapter, and both must run before
 * onResume, which notifies that adapter.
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
import com.evtanor.yitangty.app.AppContext;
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

public class MCKnowledgeFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
    private ZrcListView zrcListView;
    private List<LearnKnowledge> mcKnowList;
    private LearnKnowAdapter mcKnowAdapter;
    /**
     * Nothing in this class assigns knowledgeId, so every request passes its default null as the
     * first argument.
     */
    private String knowledgeId;
    /**
     * Offset for the next request, set to mcKnowList.size() after each success and to 0 on resume
     * or refresh.
     */
    private int currenCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mc_knowledge, null);
        return mView;
    }

    @Override
    protected void initData() {

        // mcKnowList is created in initView, so running this earlier would give the adapter a null
        // list.
        mcKnowAdapter = new LearnKnowAdapter(getActivity(), mcKnowList);
        setzrcListViewStyle();
        zrcListView.setAdapter(mcKnowAdapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);

    }

    @Override
    protected void initView() {
        zrcListView = (ZrcListView) findViewWithId(R.id.mc_know_list);
        mcKnowList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        //每次进来都把值清空
        currenCount = 0;
        mcKnowList.clear();
        mcKnowAdapter.notifyDataSetChanged();
        // The request starts before super.onResume(). The list and adapter are already cleared by
        // then, so the screen shows no rows until the response arrives.
        getmcKonwList(currenCount);
        super.onResume();
    }

    private void getmcKonwList(final int pnum) {
        HttpRequest.getInstance(getActivity()).getlearnkonwledgeList(
                knowledgeId, pnum, GlobleVariable.pageSize,
                AppContext.currentUser.getUserId(), "2",
                new CustomAsyncResponehandler() {
                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (null != baseModel && baseModel.isStatus()) {
                            // An offset of 0 drops existing rows before appending, because both
                            // onResume and a refresh start from 0.
                            if (pnum == 0) {
                                mcKnowList.clear();
                            }
                            List<LearnKnowledge> lists = (List<LearnKnowledge>) baseModel
                                    .getResultObj();
                            if (null != lists && lists.size() >= 0) {
                                mcKnowList.addAll(lists);
                                mcKnowAdapter.notifyDataSetChanged();
                                currenCount = mcKnowList.size();
                                // With GlobleVariable.pageSize at 10, a page of 10 calls
                                // startLoadMore again and a page of 6 stops it; a null list also
                                // stops it.
                                if (lists.size() < GlobleVariable.pageSize) {
                                    zrcListView.stopLoadMore();
                                } else {
                                    zrcListView.startLoadMore();
                                }

                            } else {
                                zrcListView.stopLoadMore();
                            }
                        }
                        // Called after every response, including one with a false status, so the
                        // pull-to-refresh header always finishes.
                        zrcListView.setRefreshSuccess("刷新完成");
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        zrcListView.setRefreshSuccess("刷新完成");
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

        // 设置列表项出现动画（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 设置列表项出现动画（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Unlike refresh, load-more is not delayed and sends the current count straight
                // away.
                getmcKonwList(currenCount);
            }
        });
    }

    Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 0 is handled; it resets currenCount and reloads from the start.
            switch (msg.what) {

                case 0:
                    currenCount = 0;
                    getmcKonwList(currenCount);
                    break;

            }
        }
    };

    @Override
    protected void bindView() {

    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", mcKnowList.get(position).getId());
        bundle.putString("title", mcKnowList.get(position).getTitle());
        // Html.fromHtml parses the general field and String.valueOf keeps only its text, so the
        // detail screen receives the content without markup.
        bundle.putString("content",
                String.valueOf(Html.fromHtml(mcKnowList.get(position)
                        .getGeneral())));
        fragmrntjumpActivity(bundle, KonwledgeDetailsActivity.class);
    }
}
