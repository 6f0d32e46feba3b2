package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
	
		private final RuleDetailsActivity activity;
		
		MyWebViewClient(RuleDetailsActivity activity){
			this.activity = activity;
		}
		
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // 如果连接url是以"tel"开头的，为其设置打电话的动作
	        if (url.startsWith("tel")) {
	
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	            activity.startActivity(intent);
	        }
	        /*处理QQ再点击打开*/
	        else if (url.startsWith("mqqwpa")) {
	        	Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        	activity.startActivity(in);
	        }
	        // 否则在当前WebView中加载
	        else {
	            view.loadUrl(url);
	        }
	        // true代表不调用系统的处理动作
	        return true;
	    }
	}
