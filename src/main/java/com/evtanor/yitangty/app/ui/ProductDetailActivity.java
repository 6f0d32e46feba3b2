/*
 * Shows one points-mall product and lets the user exchange points for it. onCreate reads the
 * product id and starts three loads: the product record, the product's description page in a
 * WebView, and the user's points total. The first fills the header views and the goods field, and
 * the last fills myIntegra. Tapping the bottom bar calls goEx, which opens a confirmation dialog
 * only once goods is loaded; confirming calls saveIndent. saveIndent needs a consignee and phone,
 * so it first sends the user to ShopAddressActivity and runs again from onActivityResult when that
 * screen reports success. A successful order opens ExchangeActivity and closes this screen.
 */
package com.evtanor.yitangty.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Goods;
import com.evtanor.yitangty.model.HttpResult;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.TaskResult;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;
import com.squareup.picasso.Picasso;

public class ProductDetailActivity extends BaseActivity {

    private WebView webView;
    private TitleBar titleBar;
    private String pid;
    private ImageView imglogo;
    private TextView tvtitle;
    private TextView tvscore;
    private LinearLayout ll_buttom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail);
        initViews();
        bindViews();
        initScore();
    }

    @Override
    public void initViews() {
        /* 设置标题 */
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setTitle(getString(R.string.mark));
        imglogo = (ImageView) findViewById(R.id.img_logo);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        tvscore = (TextView) findViewById(R.id.tv_score);
        ll_buttom = (LinearLayout) findViewById(R.id.ll_buttom);
        try {
            // If the intent has no extras, the exception is caught here and neither the detail
            // request nor the web page load runs, so the screen stays empty.
            pid = getIntent().getExtras().getString("pid");
            getHttp(pid);
            getWebByHttp(pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHttp(String pid) {
        HttpRequest.getInstance(this).getProductInfo(pid, getUserInfo().getUserId(), new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                try {
                    // goods stays null until this succeeds, and goEx checks it, so taps on the
                    // bottom bar before then do nothing.
                    goods = JsonUtil.convertJsonToObject(baseModel.getResult(), Goods.class);

                    // The photo path is appended to IMAGE_URL. With no path, the image view keeps
                    // its layout default.
                    if (!StringUtils.isEmpty(goods.getProductPhoto())) {
                        Picasso.with(ProductDetailActivity.this).load(Urls.IMAGE_URL + goods.getProductPhoto()).into(imglogo);
                    }
                    tvtitle.setText(goods.getProductTitle());
                    tvscore.setText(goods.getProductPrice() + "分");
                    int productInventory = goods.getProductInventory();
                    // Zero inventory marks the product as sold out: the tip text and its
                    // background change, and the bottom bar is set not clickable.
                    if(productInventory==0){
                        TextView tx_gotips = (TextView) findViewById(R.id.tx_gotips);
                        tx_gotips.setText("已换完");
                        ll_buttom.setClickable(false);
                        tx_gotips.setBackgroundResource(R.mipmap.score_tx_not);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(content);
            }
        });
    }


    private Goods goods;

    @Override
    public void bindViews() {
        ll_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goEx();
            }
        });
    }

    /**
     * Request code that links the address screen's result back to onActivityResult.
     */
    int requestCode_address = 2000;

    private void getWebByHttp(String pid) {
        webView = getView(R.id.webView);
        webView.setWebViewClient(new MyWebViewClient());//不设置webViewClient，则由系统默认显示
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The product id is embedded as a JSON object in the p parameter. For pid 12 the path
        // after HEAD_URL becomes integralProduct/page.do?p={"productId":"12"}.
        String url = Urls.HEAD_URL + "integralProduct/page.do?p={\"productId\":\"" + pid + "\"}";
        Log.d("weburl", url);
        webView.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        //可以控制打开子链接时的行为

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Phone links open the dialer with the number, and chat links go to an external app
            // when one takes them; every other link loads inside this WebView. Returning true
            // means the WebView never handles the link itself.
            if(url.startsWith("tel")){
                // ACTION_DIAL only puts the number into the dialer; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            }else if(url.startsWith("mqqwpa")){

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // Without this check, startActivity would throw ActivityNotFoundException when no
                // installed app handles the chat link; in that case the tap does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

            }else{
                view.loadUrl(url);
            }

            return true;

        }
    }


    /**
     * Only passes progress on to the default handler; nothing here reads it.
     */
    private class MyWebChromeClient extends WebChromeClient {
        //可以获取网页加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }
    }

    private void showNoticeDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认兑换");
        // myIntegra shows 0 until the points request succeeds, because a failed request is
        // ignored.
        builder.setMessage("当前积分" + myIntegra + "分，本次兑换将消费" + goods.getProductPrice() + "分");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveIndent();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The user's points from initScore. It is used only in the dialog text and is never compared
     * with the price.
     */
    private int myIntegra;

    private void initScore() {
        HttpRequest.getInstance(this).getMyIntegra(getUserInfo().getUserId(), "1", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                try {
                    TaskResult taskResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskResult.class);
                    myIntegra = taskResult.getMyIntegra();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    public void saveIndent() {
        try {
            // phone and consignee are assigned only in onActivityResult, so the first exchange in
            // each new instance of this screen always opens the address screen.
            if (StringUtils.isEmpty(consignee) | StringUtils.isEmpty(phone)) {
                Intent intent = new Intent(this, ShopAddressActivity.class);
                startActivityForResult(intent, requestCode_address);
            } else {
                // Sends the user id, the product id and the delivery details; address itself is
                // not checked here.
                HttpRequest.getInstance(this).saveIndent(getUserInfo().getUserId(), pid, address, phone, "1", consignee, new CustomAsyncResponehandler() {
                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        HttpResult httpResult = JsonUtil.convertJsonToObject(baseModel.getJson(), HttpResult.class);
                        // A result of 0 means the order was accepted. Any other value shows the
                        // server's message and stays on this screen.
                        if (httpResult.getResult() == 0) {
                            ProductDetailActivity.this.showToast("兑换申请已提交");
                            jump2Activity(null, ExchangeActivity.class);
                            finish();
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, String content) {
                        showToast(content);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goEx() {
        // Also blocks the dialog when getUserInfo returns null, since saveIndent reads the user id
        // from it.
        if (goods != null && getUserInfo() != null) {
            showNoticeDialog();
        }
    }

    /**
     * Delivery details stay null until the address screen reports success; then they are copied
     * from the refreshed user info.
     */
    private String phone;
    private String address;
    private String consignee;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, or without a non-empty success extra, are ignored and the order is
        // not sent.
        if (requestCode == requestCode_address && data != null) {
            if (!StringUtils.isEmpty(data.getStringExtra("success"))) {
                phone = getUserInfo().getAddresphone();
                address = getUserInfo().getAddress();
                consignee = getUserInfo().getConsignee();
                // Sends the order again with the new details. If the user info still lacks a
                // consignee or phone, this opens the address screen once more.
                saveIndent();
            }
        }
    }
}
