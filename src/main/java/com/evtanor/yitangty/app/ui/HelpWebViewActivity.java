/*
 * Shows one help answer in a WebView with JavaScript enabled. The page URL is built from
 * Urls.HEAD_URL and the "id" extra, passed as a JSON parameter. Links are routed by
 * MyWebViewClient.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 操作帮助详情：网页显示一条帮助的解答
 */
public class HelpWebViewActivity extends BaseActivity {
	private TitleBar titleBar;
	private WebView webView;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_webview);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		webView = getView(R.id.webView);
		id = getIntent().getStringExtra("id");
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("操作帮助");
		titleBar.setBackBtn2FinishPage(this);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		// E.g. id "12" loads HEAD_URL + usinghelp/page.do?p={"id":"12"}.
		webView.loadUrl(Urls.HEAD_URL + "usinghelp/page.do?p={\"id\":\"" + id + "\"}");
	}

	/**
	 * Only forwards progress to super and adds no behaviour.
	 */
	class MyWebChromeClient extends WebChromeClient {
	    MyWebChromeClient() {
	    }

	    public void onProgressChanged(WebView view, int newProgress) {
	        super.onProgressChanged(view, newProgress);
	    }
	}

	class MyWebViewClient extends WebViewClient {
	    /**
	     * tel links open the dialer, mqqwpa links open an external app, and every other URL is
	     * loaded in this same WebView; returning true each time keeps the WebView from handling
	     * any URL itself.
	     */
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        if (url.startsWith("tel")) {
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	            startActivity(intent);
	            return true;
	        }
	        if (url.startsWith("mqqwpa")) {
	            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            // If no app handles the scheme, the link is dropped silently instead of
	            // startActivity throwing ActivityNotFoundException.
	            if (in.resolveActivity(getPackageManager()) != null) {
	                startActivity(in);
	            }
	            return true;
	        }
	        view.loadUrl(url);
	        return true;
	    }
	}
}
