package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
    final ProductDetailActivity activity;

    MyWebViewClient(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every link is handled here: phone links open the dialer and mqqwpa links go to an external app
     * when one can handle them, while all other urls stay in this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);

        } else if (url.startsWith("mqqwpa")) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (in.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivity(in);
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
