package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
    final HelpWebViewActivity this$0;

    MyWebViewClient(HelpWebViewActivity activity) {
        this.this$0 = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel")) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse(url));
            this.this$0.startActivity(intent);
            return true;
        }
        if (url.startsWith("mqqwpa")) {
            Intent in = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.this$0.startActivity(in);
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
