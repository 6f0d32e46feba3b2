/*
 * Shows a paged list of points-mall products under a header with the user's current score, loading
 * one batch at a time from the server. onCreate builds the views, binds the adapter and sends the
 * first request. Later requests come only from the load-more listener, each after a one-second
 * delay. Each successful reply is appended to productList, the same list the adapter reads, and
 * currPageNo advances to the number of items held, so it works as an offset rather than a page
 * index.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.ProductAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ProductResult;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PointsMallActivity extends BaseActivity {

    private TitleBar titleBar;

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView mListView;
    private ProductAdapter productAdapter;
    /**
     * Shared with productAdapter by reference; only the success callback changes it, and it calls
     * notifyDataSetChanged right after.
     */
    List<ProductResult.ResultEntity> productList = new ArrayList();
    /**
     * Count of products loaded so far, sent as the start of the next request; 0 marks the first
     * load, which clears the list before filling it.
     */
    private int currPageNo = 0;
    private Handler handler = new Handler();
    int pagesize = GlobleVariable.pageSize;
    private View headView;
    private TextView hd_score;
    private TextView hd_readdress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointsmalla);
        initViews();
        bindViews();
        getListHttp();
    }

    private void getListHttp() {
        HttpRequest.getInstance(this).getProduct(currPageNo + "", pagesize + "", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                try {
                    String json = baseModel.getJson();
                    ProductResult productResult = JsonUtil.convertJsonToObject(json, ProductResult.class);
                    List<ProductResult.ResultEntity> list = productResult.getResult();
                    if(list != null){
                        if (currPageNo == 0) {
                            productList.clear();
                        }
                        productList.addAll(list);
                        productAdapter.notifyDataSetChanged();
                        // For example, with pagesize 10 a first reply of 10 items sets this to 10,
                        // so the next request starts from 10; a reply of 4 after that makes it 14.
                        currPageNo = productList.size();
                        // A batch shorter than a full page is taken as the end of the data, so
                        // load more gets false; a full batch gets true. A null result list changes
                        // nothing and leaves load more as it was.
                        if (list.size() < pagesize) {
                            ptrClassicFrameLayout.CustomerLoadMore(ptrClassicFrameLayout, false);
                        } else {
                            ptrClassicFrameLayout.CustomerLoadMore(ptrClassicFrameLayout, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable error, String content) {
                try {
                    ptrClassicFrameLayout.refreshComplete();
                    showToast(content);
                    // Load-more completion is reported only after a failed later request, not
                    // after a failed first one.
                    if (currPageNo != 0) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void initViews() {
        /* 设置标题 */
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setTitle(getString(R.string.mark));
        titleBar.setRightText(getString(R.string.ex_record), new TitleBar.OnRightClickLinstener() {
            @Override
            public void onclick() {
                jump2Activity(null, ExchangeActivity.class);
            }
        });
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        mListView = (ListView) findViewById(R.id.list_view);
        headView = LayoutInflater.from(this).inflate(R.layout.head_mall, null);
        hd_score = (TextView) headView.findViewById(R.id.hd_score);
        hd_readdress = (TextView) headView.findViewById(R.id.hd_readdress);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){
                String score = bundle.getString(GlobleVariable.SCORE_KEY);
                // The score is written only when the caller passed a non-empty value under
                // SCORE_KEY; otherwise the header keeps its layout text.
                if (!StringUtils.isEmpty(score)){
                    hd_score.setText("当前积分：" + score + "分");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bindViews() {
        productAdapter = new ProductAdapter(PointsMallActivity.this, productList);
        // The header is added before setAdapter, because older ListView versions require headers
        // to be added before the adapter.
        mListView.addHeaderView(headView);
        mListView.setAdapter(productAdapter);

        // Pull-to-refresh is off, so after the first load currPageNo never returns to 0 and the
        // list only grows.
        ptrClassicFrameLayout.setEnabled(false);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getListHttp();
                    }
                }, 1000);
            }
        });
    }
}
