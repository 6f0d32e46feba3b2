/*
 * Shows a paged list of Coup items for the current user and opens CoupDetailActivity for a tapped
 * one. coupList is created with the fragment and shared by the adapter, onResume and the request
 * callback. getReadCoupListData appends each page to it and sets pageindex to its size for the
 * next load-more. A full reload happens in onResume whenever the static
 * GlobleVariable.isKonwDetails flag is true, and refresh and load-more gestures reach the same
 * request through delayed delayHandler messages.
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
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class MCCoupFragment extends BaseFragment implements ZrcListView.OnItemClickListener {

    private ZrcListView zrcListView;
    private ReadCoupAdapter myCoupAdapter;
    /**
     * Initialized at declaration, so it exists before initView builds the adapter around it, and
     * it is reused across onResume reloads.
     */
    private List<Coup> coupList = new ArrayList<>();
    /**
     * Number of items loaded so far and the offset for the next request; 0 means start over.
     */
    private int pageindex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mc_coup, null);
        return mView;
    }

    @Override
    protected void initData() {
        setzrcListViewStyle();
        // Relies on initView having created both the list view and the adapter.
        zrcListView.setAdapter(myCoupAdapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        // Sets the shared flag that makes onResume reload; this class only ever sets it to true,
        // so any other value comes from elsewhere.
        GlobleVariable.isKonwDetails = true;
        zrcListView = (ZrcListView) findViewWithId(R.id.mc_coup_list);
        myCoupAdapter = new ReadCoupAdapter(getActivity(), coupList);
    }

    @Override
    protected void bindView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is true, the list is emptied and the adapter notified before the request,
        // so old items disappear at once rather than when the response arrives. This requires
        // initView to have run.
        if (GlobleVariable.isKonwDetails) {
            pageindex = 0;
            coupList.clear();
            myCoupAdapter.notifyDataSetChanged();
            getReadCoupListData(pageindex);
        }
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
        // 设置分割线为空
        zrcListView.setDivider(null);

        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                // Message 0 after 1000 ms resets pageindex and reloads from the start; message 1
                // after 500 ms continues from pageindex.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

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

    private void getReadCoupListData(final int pageNum) {
        HttpRequest.getInstance(getActivity()).getReadCoupList(
                AppContext.currentUser.getUserId(), "", "2", pageNum,
                GlobleVariable.pageSize, new CustomAsyncResponehandler() {
                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (null != baseModel && baseModel.isStatus()) {
                            if (pageNum == 0) {
                                coupList.clear();
                            }
                            List<Coup> lists = (List<Coup>) baseModel
                                    .getResultObj();
                            // Any non-null list, empty or not, is appended and the offset updated.
                            // A page shorter than GlobleVariable.pageSize stops load-more (for
                            // example, 4 items against a page size of 10), while a full page calls
                            // startLoadMore again.
                            if (null != lists && lists.size() >= 0) {
                                coupList.addAll(lists);
                                myCoupAdapter.notifyDataSetChanged();
                                pageindex = coupList.size();
                                if (lists.size() < GlobleVariable.pageSize) {
                                    zrcListView.stopLoadMore();
                                } else {
                                    zrcListView.startLoadMore();
                                }

                            } else {
                                zrcListView.stopLoadMore();
                            }
                        }
                        // Reached even when the status is false, so the refresh header always
                        // closes after a response.
                        zrcListView.setRefreshSuccess("刷新完成");
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // Failure reports the same completion text as success and changes neither
                        // coupList nor pageindex.
                        zrcListView.setRefreshSuccess("刷新完成");
                    }
                });
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // The id is stored with putSerializable under "wonderfulOpinionId", so the detail screen
        // must read it by that key.
        bundle.putSerializable("wonderfulOpinionId",
                coupList.get(position).getId());
        fragmrntjumpActivity(bundle, CoupDetailActivity.class);

    }
}
