/*
 * Shows one knowledge entry as a web page, with a pageable list of user "coup" entries, a
 * favourite toggle and a share action below it. initViews reads the "Id" and "title" extras, loads
 * the page URL into the WebView and sets the GlobleVariable.isKonwDetails flag. onResume then
 * loads the first list batch because that flag is set. getcoup fetches each batch, refreshes the
 * favourite state and checks whether the current user already wrote an entry. That check decides
 * where the speak button leads. Refresh and load-more gestures go through delayHandler. Favourite
 * taps go through collect, which picks the add or cancel request from the isCollect field.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.KldContentAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Coup;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.MyListView;
import com.evtanor.yitangty.utils.ShareUtils;
import com.evtanor.yitangty.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KonwledgeDetailsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    private ImageView imgBack, imgShare;
    private LinearLayout ll_button, llTwoTitle;
    private TextView tvTitle, tv_collect, tv_to_speak, tv_two_title;
    private ScrollView scrollView;
    private List<Coup> list;
    private int pageindex;
    private WebView webView;
    /**
     * Null until a loaded entry belongs to the current user; it then decides whether the speak
     * button opens AddCoupActivity or CoupDetailActivity.
     */
    private String wonderfulOpinionId = null;// 我的妙招id
    private MyListView coupListView;
    private boolean isWebSuccess = true;
    private KldContentAdapter kldContentAdapter;
    private PullToRefreshView pullToRefreshView;
    private String knowledgeId;
    private String stringtitle;
    /**
     * The most recently created instance, set in initViews and returned by getIntance.
     */
    public static KonwledgeDetailsActivity intance;
    /**
     * 1 means the entry is a favourite; any other value shows it as not a favourite. Each getcoup
     * reply sets it, and each successful collect call flips it.
     */
    private int isCollect;
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Resetting the offset to 0 makes getcoup clear the list before it requests
                    // again.
                    pageindex = 0;
                    // Ends the header refresh, first with a label that includes the current local
                    // time and then with the no-argument call.
                    pullToRefreshView.onHeaderRefreshComplete("正在刷新" + Calendar.getInstance().getTime().toLocaleString());
                    pullToRefreshView.onHeaderRefreshComplete();
                    getcoup(pageindex);
                    break;
                case 1:
                    pullToRefreshView.onFooterRefreshComplete();
                    // Ends the footer animation, then appends the batch starting at the stored
                    // offset.
                    getcoup(pageindex);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konwledge_detail);
        initViews();
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true from initViews until a successful getcoup reply clears it. While it is
        // set, each resume resets the own-entry state and reloads from offset 0. This is also
        // where the first list load happens.
        if (GlobleVariable.isKonwDetails) {
            pageindex = 0;
            wonderfulOpinionId = null;
            tv_to_speak.setText("说说我的妙招");
            getcoup(pageindex);
        }
    }

    public static KonwledgeDetailsActivity getIntance() {
        return intance;
    }

    @Override
    public void initViews() {
        // Setting the flag here makes the first onResume perform the initial list load.
        GlobleVariable.isKonwDetails = true;
        intance = this;
        pageindex = 0;
        tvTitle = getView(R.id.tvTitle);
        imgBack = getView(R.id.imgBack);
        imgShare = getView(R.id.imgShare);
        pullToRefreshView = getView(R.id.pull_refresh_view);
        llTwoTitle = getView(R.id.ll_two_title);
        ll_button = getView(R.id.ll_to_speak);
        tv_collect = getView(R.id.tv_collect);

        Bundle bundle = getIntent().getExtras();
        // The "Id" extra is the knowledge id used by the page URL, the list request, sharing and
        // favourites.
        knowledgeId = bundle.getString("Id");
        stringtitle = bundle.getString("title");
        webView = getView(R.id.webView);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // 设置此属性，可任意比例缩放。
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The p parameter is a JSON object with the knowledge id and the current user's id. For id
        // 7 and user 3 it reads {"knowledgeDetailId":"7","userId":"3"}.
        String url = Urls.HEAD_URL + "knowledgeDetails/page.do?p={\"knowledgeDetailId\":\"" + knowledgeId + "\"," + "\"userId\":\"" + AppContext.currentUser.getUserId() + "\"}";
        Log.d("weburl", url);
        webView.loadUrl(url);
        tv_two_title = getView(R.id.tv_two_title);
        tv_to_speak = getView(R.id.tv_to_speak);
        coupListView = getView(R.id.konwdetail_zrclistliew);
        scrollView = getView(R.id.scrollView);
        list = new ArrayList<Coup>();// 装取数据的集合
        // The list header stays hidden until a reply contains at least one entry.
        llTwoTitle.setVisibility(View.GONE);
        kldContentAdapter = new KldContentAdapter(this, list);
    }

    @Override
    public void bindViews() {
        tvTitle.setText("知识详情");
        tvTitle.setTextSize(24f);
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        ll_button.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        coupListView.setAdapter(kldContentAdapter);
        // Keeps the list from taking focus in touch mode.
        coupListView.setFocusableInTouchMode(false);
        /*滚动到顶部*/
        scrollView.smoothScrollTo(0, 0);
        coupListView.setOnItemClickListener(this);
        // 设置上下拉刷新监听事件
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        // 设置最后一次更新日期
        pullToRefreshView.setLastUpdated(new Date().toLocaleString());
    }

    //============================联网请求==========================
    public void getcoup(int index) {
        // Offset 0 empties the list first, so a refresh or a resume reload replaces the items
        // instead of appending to them.
        if (index == 0) {// 第一页先清空列表
            list.clear();
            kldContentAdapter.notifyDataSetChanged();
        }
        // 获取妙招
        HttpRequest.getInstance(this).getAboutCoup(knowledgeId, "" + index, AppContext.currentUser.getUserId(), "10", new CustomAsyncResponehandler() {

            // Requests ten entries from the given offset, for this knowledge id and the current
            // user. Only a non-null reply with a true status is handled.
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    List<Coup> coupList = null;
                    try {
                        // The resume-reload flag is cleared before parsing, so it stays cleared
                        // even if the JSON turns out to be invalid.
                        GlobleVariable.isKonwDetails = false;
                        JSONObject jsonObject = new JSONObject(baseModel.getResult());
                        // Each batch reply also carries the favourite state, so the label is
                        // refreshed on every load.
                        isCollect = (int) jsonObject.get("isCollect");
                        setCollectImg(isCollect);
                        coupList = JsonUtil.convertJsonToList(jsonObject.get("list").toString(), Coup.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If parsing failed, coupList stays null and nothing is appended, but the
                    // own-entry check below still runs on the entries already loaded.
                    if (coupList != null) {
                        list.addAll(coupList);
                    }
                    if (list.size() > 0) {// 判断是否有自己的妙招
                        // Scans every loaded entry, not just the new batch. When several entries
                        // belong to the current user, the last one's id wins.
                        for (Coup cp : list) {
                            if (cp.getUserId().equals(AppContext.currentUser.getUserId())) {
                                wonderfulOpinionId = cp.getId();
                                // 已经说过妙招的用户按钮文字需要修改
                                tv_to_speak.setText("查看我的妙招");// 我的妙招
                            }
                        }
                        llTwoTitle.setVisibility(View.VISIBLE);

                        kldContentAdapter.notifyDataSetChanged();
                        // The next offset is the total item count: after two full batches of 10 it
                        // is 20.
                        pageindex = list.size();

                    } else {
                        llTwoTitle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Posts message 0 one second later, and delayHandler then reloads from offset 0.
        delayHandler.sendEmptyMessageDelayed(0, 1 * 1000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Posts message 1 one second later, and delayHandler then appends from the current offset.
        delayHandler.sendEmptyMessageDelayed(1, 1 * 1000);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 网页内打电话和QQ
            if (url.startsWith("tel")) {
                // tel links open the dialer with the number filled in and do not place a call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("mqqwpa")) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The QQ link starts only when some activity can handle it; otherwise the tap is
                // ignored.
                if (in.resolveActivity(getPackageManager()) != null) {
                    startActivity(in);
                }
            } else {
                // Any other link is loaded inside the same WebView.
                view.loadUrl(url);
            }
            // Returning true means the WebView does not load the URL by itself, so only the
            // branches above act on it.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /*
    *点击条目
    * */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The tapped entry's id is passed to CoupDetailActivity under the same key that the speak
        // button uses.
        bundle.putSerializable("wonderfulOpinionId", list.get(position).getId());
        jump2Activity(bundle, CoupDetailActivity.class);
    }

    public void setCollectImg(int type) {
        // Reads the isCollect field rather than the argument; the selected state lets the view's
        // drawable show the favourite state.
        if (isCollect == 1) {
            tv_collect.setText("已收藏");
            tv_collect.setSelected(true);
        } else {
            tv_collect.setText("收藏");
            tv_collect.setSelected(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_collect:
                collect();
                break;
            case R.id.imgShare:
                // The shared URL holds only the knowledge id, without the user id.
                new ShareUtils(this, "分享好友", "分享知识", Urls.HEAD_URL + "knowledgeDetails/page.do?p={\"knowledgeDetailId\":\"" + knowledgeId + "\"}");
                break;
            case R.id.ll_to_speak:
                Bundle bundle = new Bundle();
                // Null means no loaded entry is the user's own, so the user is sent to write one
                // with this knowledge id and title.
                if (wonderfulOpinionId == null) {
                    bundle.putString("knowledgeId", knowledgeId);
                    bundle.putSerializable("strtitle", stringtitle);
                    jump2Activity(bundle, AddCoupActivity.class);
                } else {
                    bundle.putSerializable("wonderfulOpinionId", wonderfulOpinionId);
                    jump2Activity(bundle, CoupDetailActivity.class);
                }
                break;
        }
    }

    //============================收藏==========================
    private void collect() {
        // 0 sends an add request; any other value sends a cancel request. Only a successful reply
        // flips the field and the label.
        if (isCollect == 0) {// 收藏
            HttpRequest.getInstance(KonwledgeDetailsActivity.this).priseOrCollection(knowledgeId, AppContext.currentUser.getUserId(), "2", "1", new CustomAsyncResponehandler() {

                @Override
                public void onSuccess(ResponeModel baseModel) {
                    if (baseModel != null && baseModel.isStatus()) {
                        isCollect = 1;
                        setCollectImg(isCollect);
                        showToast("收藏成功");
                    } else {
                        showToast("收藏失败");
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    Toast.makeText(KonwledgeDetailsActivity.this, "收藏失败", Toast.LENGTH_LONG).show();
                }

            });
        } else {// 取消收藏
            HttpRequest.getInstance(KonwledgeDetailsActivity.this).cancelPriseOrCollection(knowledgeId, AppContext.currentUser.getUserId(), "2", new CustomAsyncResponehandler() {

                @Override
                public void onSuccess(ResponeModel baseModel) {
                    if (baseModel != null && baseModel.isStatus()) {
                        isCollect = 0;
                        setCollectImg(isCollect);
                        showToast("取消收藏成功");
                    } else if (baseModel != null) {
                        showToast(baseModel.getMsg().toString());
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    showToast("取消失败");
                }

            });
        }
    }
}
