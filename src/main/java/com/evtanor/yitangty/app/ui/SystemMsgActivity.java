/*
 * Shows the user's system messages in a paged list with pull-to-refresh and load-more. onResume
 * loads from the start. The list's refresh and load-more listeners post delayed messages to
 * delayHandler, which calls getRefresh either from the start or from pageindex. Each non-empty
 * response appends to systemMsgList, the list the adapter shares, and moves pageindex to the
 * number of items loaded. Tapping a row opens the detail screen and marks the matching entry of a
 * saved message list as read.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.SysMsgAdatper;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.SystemMsg;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.SharedPreferencesUtil;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends BaseActivity{

    SysMsgAdatper sysMsgAdatper;
    private TitleBar titleBar;
    private ZrcListView zrcListView;

    /**
     * Shared with sysMsgAdatper: it is changed in place and never reassigned, and
     * notifyDataSetChanged follows the changes so the adapter sees them.
     */
    List<SystemMsg> systemMsgList=new ArrayList<SystemMsg>();
    /**
     * Holds the count of items loaded so far rather than a page number, and getRefresh sends this
     * count as page on load-more.
     */
    private int pageindex = 0;

    /**
     * what 0 restarts from the first page, and what 1 requests the next batch at the current
     * pageindex; other what values are ignored.
     */
    Handler delayHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    pageindex=0;
                    getRefresh(pageindex);
                    break;

                case 1:
                    getRefresh(pageindex);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_layout);

        initView();
        initData();
        bindView();
    }

    protected void initView() {

        titleBar=getView(R.id.titleBar);

        titleBar.setTitle("系统消息");
        titleBar.setBackBtn2FinishPage(this);

        zrcListView=(ZrcListView)findViewById(R.id.zrcListView);
        sysMsgAdatper=new SysMsgAdatper(this,systemMsgList);
        zrcListView.setAdapter(sysMsgAdatper);

        setzrcListViewStyle();


        //设置item的点击事件
        zrcListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The tapped message is passed under "data", which SystemMsgDetailActivity reads
                // back.
                bundle.putSerializable("data", systemMsgList.get(position));
                jump2Activity(bundle, SystemMsgDetailActivity.class);

                // 获取共享数据里是否有消息状态
                List<SystemMsg> shared_systemMsgs = (List<SystemMsg>) SharedPreferencesUtil.getObjectFromShare(
                        SystemMsgActivity.this, "sysMsgListName",
                        "getSysMsgListKEY");
                if (shared_systemMsgs != null && shared_systemMsgs.size() > position) {
                    // Indexes the saved list by the position in the displayed list, so the two
                    // lists must be in the same order. A saved list shorter than the displayed one
                    // is left as it is for rows past its end.
                    if (shared_systemMsgs.get(position).getIsRead() == 0) {
                        shared_systemMsgs.get(position).setIsRead(1);
                    }
                }
                SharedPreferencesUtil.saveObjectToShare(
                        SystemMsgActivity.this,
                        "sysMsgListName",
                        "getSysMsgListKEY",
                        shared_systemMsgs);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads from the start, so coming back from the detail screen
        // refreshes the list.
        pageindex=0;
        getRefresh(pageindex);
    }

    public void getRefresh(final int page) {

        // With no current user nothing is requested, and the refresh and load-more indicators are
        // not reset.
        if (AppContext.currentUser != null) {
            HttpRequest.getInstance(SystemMsgActivity.this).getSystemNoticeList(AppContext.currentUser.getUserId(), page, GlobleVariable.pageSize, false,
                    new CustomAsyncResponehandler() {

                        @Override
                        public void onFailure(Throwable error, String content) {
                            // On failure the content text is shown and the refresh indicator ends;
                            // the list and pageindex are kept.
                            showToast(content);
                            zrcListView.setRefreshSuccess("刷新完成");
                        }

                        @Override
                        public void onSuccess(ResponeModel baseModel) {

                            List<SystemMsg> systemMsgs = JsonUtil.convertJsonToList(baseModel.getResult(), SystemMsg.class);

                            // An empty or missing result stops load-more but keeps the current
                            // items, even on a first-page refresh.
                            if (systemMsgs != null && systemMsgs.size() > 0) {
                                // A first-page response replaces the list and re-enables
                                // load-more, which an earlier short page may have stopped.
                                if (page == 0){
                                    systemMsgList.clear();
                                    zrcListView.startLoadMore();
                                }

                                systemMsgList.addAll(systemMsgs);
                                sysMsgAdatper.notifyDataSetChanged();
                                // Example: after two full batches of N items each, pageindex is 2N
                                // and the next load-more sends 2N.
                                pageindex=systemMsgList.size();

                                // A batch shorter than pageSize is treated as the last one and
                                // stops load-more. A full batch leaves load-more open, so an exact
                                // multiple of pageSize costs one extra empty request.
                                if (systemMsgs.size()<GlobleVariable.pageSize)
                                    zrcListView.stopLoadMore();
                                else
                                    zrcListView.setLoadMoreSuccess();

                            }else{
                                zrcListView.stopLoadMore();
                            }

                            zrcListView.setRefreshSuccess("刷新完成");
                        }
                    });
        }
    }




    protected void initData() {
    }

    protected void bindView() {
    }

    /**
     * 设置下拉效果
     */
    private void setzrcListViewStyle() {
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xFF0066AA);
        header.setCircleColor(0xFF33bbee);
        zrcListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xFF33bbee);
        zrcListView.setFootable(footer);

        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        //设置下拉刷新
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // The reload is posted with a one-second delay, and case 0 resets pageindex before
                // requesting.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });

        //设置加载更多
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {

                delayHandler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    /**
     * Setup runs through initView, which onCreate calls, so these initViews and bindViews
     * overrides are empty.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void bindViews() {

    }
}
