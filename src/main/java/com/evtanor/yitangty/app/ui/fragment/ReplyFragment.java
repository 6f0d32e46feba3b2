/*
 * Lists reply messages stored in the local database through JPushMessgeDao. getRefresh rebuilds
 * the list from the database, and it runs on onResume, on pull-to-refresh after 1000 ms, and on
 * each "com.evtanor.yitangty.updatemsgnum" broadcast. The receiver is registered in onCreateView
 * and unregistered in onDestroy. Tapping a row opens CoupDetailActivity for its wonderfulOpinionId
 * and deletes matching records from the database.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.ReplyAdatper;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.CoupDetailActivity;
import com.evtanor.yitangty.db.JPushMessgeDao;
import com.evtanor.yitangty.model.JPushMessge;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回帖消息列表
 */
public class ReplyFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
    View mView;
    private ZrcListView zrcListView;
    /**
     * Shared with replyAdatper, so it is refilled in place and never replaced.
     */
    List<JPushMessge> jPushMessagesList = new ArrayList<>();
    ReplyAdatper replyAdatper;
    JPushMessgeDao jPushMessgeDao;
    MessageReceiver messageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_reply, null);
        initBroadCast();
        return mView;
    }

    @Override
    protected void initView() {
        // Looks the view up in mView, so onCreateView must have inflated the layout first.
        zrcListView = (ZrcListView) mView.findViewById(R.id.zrcListView);
        jPushMessgeDao = new JPushMessgeDao(getActivity());
        replyAdatper = new ReplyAdatper(getActivity(), jPushMessagesList);
        zrcListView.setAdapter(replyAdatper);
        zrcListView.setOnItemClickListener(this);
        setzrcListViewStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRefresh();
    }

    /**
     * Drops every row and reloads the full set from the database; there is no paging.
     */
    public void getRefresh() {
        jPushMessagesList.clear();
        List<JPushMessge> jPushMessagesListDB = jPushMessgeDao.getJPushMessagesList();
        jPushMessagesList.addAll(jPushMessagesListDB);
        replyAdatper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindView() {
    }

    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getRefresh();
                    // Ends the pull-to-refresh header once the reload is done.
                    zrcListView.setRefreshSuccess("刷新完成");
                    break;
            }
        }
    };

    /**
     * 设置刷新样式
     */
    private void setzrcListViewStyle() {
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        //下拉刷新
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Load-more below has an empty handler, so only pull-to-refresh triggers a reload.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        //上拉刷新
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
            }
        });
    }


    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        JPushMessge jPushMessge = jPushMessagesList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("wonderfulOpinionId", jPushMessge.getWonderfulOpinionId());
        fragmrntjumpActivity(bundle, CoupDetailActivity.class);
        // Deletes records matching both the type and the wonderfulOpinionId after the activity is
        // started. The row stays on screen until the next getRefresh, such as the onResume that
        // follows.
        jPushMessgeDao.deleteJpushByTypeWithWid(jPushMessge.getType(),jPushMessge.getWonderfulOpinionId());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if initBroadCast created one.
        if(messageReceiver != null){
            getActivity().unregisterReceiver(messageReceiver);
        }
    }

    public void initBroadCast(){
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // A priority only affects ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction("com.evtanor.yitangty.updatemsgnum");
        getActivity().registerReceiver(messageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            getRefresh();
        }
    }


}
