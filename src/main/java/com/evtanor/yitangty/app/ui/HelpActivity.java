/*
 * Shows a paged help list that supports pull-to-refresh and load-more, and opens a help page when
 * an item is tapped. Taking setup first: initViews creates the list, and bindViews wraps that list
 * in the adapter, sets the list's style and listeners, and requests the first batch. Pull and load
 * gestures post delayed messages to delayHandler, which calls getHelpList. Each successful reply
 * appends to helpModelList, refreshes the adapter and moves pageIndex on. pageIndex and
 * helpModelList are shared by the handler, the response callback and the item click.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.HelpAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.HelpModel;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements ZrcListView.OnItemClickListener {
    private ZrcListView zrcListView;
    private List<HelpModel> helpModelList;
    private HelpAdapter helpAdapter;
    private TitleBar titleBar;
    private Object helpList;

    /**
     * Holds an item offset, not a page number: after each reply it becomes the count of loaded
     * items, so 50 loaded items make the next load-more request index "50".
     */
    private int pageIndex;
    /**
     * Message 0 means refresh and message 1 means load more; the list listeners post them after a
     * short delay rather than running them at once.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Resets the offset and empties both the list and the adapter before asking
                    // for index 0, so the new reply replaces the old items instead of following
                    // them.
                    pageIndex = 0;
                    helpModelList.clear();
                    helpAdapter.notifyDataSetChanged();
                    getHelpList(pageIndex);
                    // The header is marked done as soon as the request is sent, without waiting
                    // for its reply.
                    zrcListView.setRefreshSuccess("刷新完成");
                    break;
                case 1:
                    // Continues from the offset that the last successful reply stored.
                    getHelpList(pageIndex);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_layout);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
        pageIndex = 0;// 初始化
        titleBar = getView(R.id.title);
        zrcListView = getView(R.id.zrcList_help);
        helpModelList = new ArrayList<HelpModel>();
    }

    @Override
    public void bindViews() {
        titleBar.setTitle("操作帮助");
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightImgRes(R.mipmap.help, new TitleBar.OnRightClickLinstener() {
            @Override
            public void onclick() {
                // Calls CommonUtils.setGuide with 1, then reopens MainActivity with the "gohelp"
                // extra; CLEAR_TOP removes activities above an existing MainActivity.
                CommonUtils.setGuide(HelpActivity.this,1);
                Intent goIntent=new Intent();
                goIntent.putExtra("newmessagekey","gohelp");
                goIntent.setClass(HelpActivity.this,MainActivity.class);
                goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goIntent);
            }
        });
        // The adapter holds the same helpModelList instance, so later clear/addAll calls show up
        // after notifyDataSetChanged.
        helpAdapter = new HelpAdapter(this, helpModelList);
        zrcListView.setAdapter(helpAdapter);
        zrcListView.setOnItemClickListener(this);
        setzrcListViewStyle();
        // Loads the first batch at start, with pageIndex still 0.
        getHelpList(pageIndex);
    }

    /**
     * 设置zrcListView的样式
     */
    private void setzrcListViewStyle() {
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // 刷新
                delayHandler.sendEmptyMessageDelayed(0, 1 * 1000);
            }
        });
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(1, 1 * 500);// 加载更多
            }
        });
    }

    /*
   *获取操作帮助列表
   * */
    public void getHelpList(int index) {
        // Sends the offset as a string with a fixed count of "50"; the reply is handled in the
        // callback below.
        HttpRequest.getInstance(this).getHelpList("" + index, "50", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                try {
                    List<HelpModel> list = (List<HelpModel>) baseModel.getResultObj();
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View item = layoutInflater.inflate(R.layout.activity_help_item, null, false);
                    if (list != null && list.size() >= 0) {
                        // Index 0 clears the list here as well, so the first load and a refresh
                        // both start empty.
                        if (index == 0) {
                            helpModelList.clear();
                        }
                        helpModelList.addAll(list);
                        helpAdapter.notifyDataSetChanged();
                        pageIndex = helpModelList.size();
                        // When a reply has fewer items than GlobleVariable.pageSize, load-more is
                        // stopped; otherwise it is turned on again for the next batch.
                        if (list.size() < GlobleVariable.pageSize) {
                            zrcListView.stopLoadMore();
                        } else {
                            zrcListView.startLoadMore();
                            zrcListView.setLoadMoreSuccess();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a failed cast of the result object, is only printed
                    // and leaves the list as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes helpModelList directly; the item's id goes to HelpWebViewActivity under
        // the key "id".
        bundle.putString("id", helpModelList.get(position).getId());
        jump2Activity(bundle, HelpWebViewActivity.class);
    }


}
