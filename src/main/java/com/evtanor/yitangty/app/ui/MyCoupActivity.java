/*
 * Shows the current user's own tips ("妙招") in a pull-to-refresh ZrcListView, and tapping a row
 * opens that tip's detail page. Pull-down and load-more gestures post delayed messages to
 * delayHandler, which calls getReadCoupListData. onResume also reloads from the start while
 * GlobleVariable.isKonwDetails is true. Each request sends pageindex. After a successful response
 * pageindex holds the number of tips already in coupList, and the callback either replaces or
 * extends coupList and turns load-more on or off.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.ReadCoupAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Coup;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class MyCoupActivity extends BaseActivity implements ZrcListView.OnItemClickListener{
    private TitleBar titleBar;
    private List<Coup> coupList = new ArrayList<>();
    private ReadCoupAdapter readCoupAdapter;
    /**
     * Offset sent as the page index. It is 0 for the first page; after each successful response it
     * equals coupList.size().
     */
    private int pageindex;
    private ZrcListView zrcListView;

    //0 下拉刷新  1 加载更多
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A refresh resets the offset, so the response clears coupList before adding
                    // the new rows.
                    pageindex = 0;
                    getReadCoupListData(pageindex);
                    break;
                case 1:
                    getReadCoupListData(pageindex);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coup);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
        // Set true here so the first onResume after creation clears the list and loads page 0.
        GlobleVariable.isKonwDetails = true;
        titleBar = getView(R.id.title);
        titleBar.setTitle("我的妙招");
        titleBar.setBackBtn2FinishPage(this);
        zrcListView = getView(R.id.my_coup_list);
        readCoupAdapter = new ReadCoupAdapter(MyCoupActivity.this, coupList);

    }

    @Override
    public void bindViews() {


        setzrcListViewStyle();
        zrcListView.setAdapter(readCoupAdapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying before the request keeps old rows from showing while page 0
        // loads. Because the offset is 0, the response replaces the list.
        if(GlobleVariable.isKonwDetails){
            pageindex = 0;
            coupList.clear();
            readCoupAdapter.notifyDataSetChanged();
            getReadCoupListData(pageindex);
        }

    }

    private void setzrcListViewStyle() {

        final SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Message 0 (refresh) is handled after 1000 ms; the load-more listener below posts
                // message 1 after 500 ms.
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

    private void getReadCoupListData(final int pageIndex) {
        HttpRequest.getInstance(this).getReadCoupList("",AppContext.currentUser.getUserId(), "", pageIndex, GlobleVariable.pageSize, new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    List<Coup> lists = (List<Coup>) baseModel.getResultObj();
                    // Only a response to offset 0 replaces the list; later responses are appended.
                    if (pageIndex == 0) {
                        coupList.clear();
                    }
                    if (lists != null && lists.size() >= 0) {
                        //有数据
                        coupList.addAll(lists);
                        // Example with a page size of 10: a refresh returning 10 tips sets
                        // pageindex to 10 and keeps load-more on. A following load returning 4
                        // appends them, sets pageindex to 14 and stops load-more.
                        readCoupAdapter.notifyDataSetChanged();
                        //更新当前数据列表的大小
                        pageindex = coupList.size();
                        //查询的结果 是否大于等于请求的数量
                        if (lists.size() < GlobleVariable.pageSize) {
                            //不足一页 说明是尾页
                            zrcListView.stopLoadMore();
                        } else {
                            //开启加载更多
                            zrcListView.startLoadMore();
                        }
                    } else {  //没有数据
                        zrcListView.stopLoadMore();
                    }
                }

                // Reached after every success callback, including load-more responses and
                // responses whose status is false, so the header always leaves its refreshing
                // state.
                zrcListView.setRefreshSuccess("刷新完成");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                zrcListView.setRefreshSuccess("刷新完成");
            }
        });
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes coupList directly. The tip id goes to CoupDetailActivity under the key
        // wonderfulOpinionId.
        bundle.putSerializable("wonderfulOpinionId", coupList.get(position).getId());
        jump2Activity(bundle, CoupDetailActivity.class);

    }
}
