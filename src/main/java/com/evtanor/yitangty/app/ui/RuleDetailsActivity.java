/*
 * Shows an integral-rule web page in a WebView. bindViews builds the page address from the
 * optional "title" and "rid" extras. MyWebViewClient then takes over every link the page opens:
 * phone links go to the dialer, mqqwpa links go to a matching app, and all others load back into
 * the same WebView.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 积分规则详情：rid 为规则编号（没有时显示全部规则），title 为标题
 */
public class RuleDetailsActivity extends BaseActivity {
	private TitleBar titleBar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ruledetails);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setBackBtn2FinishPage(this);
		webView = getView(R.id.webView);
	}

	@Override
	public void bindViews() {
		String title = getIntent().getStringExtra("title");
		titleBar.setTitle(title == null ? getString(R.string.rule) : title);
		// A missing "rid" extra yields 0; for rid 7 the loaded address ends in
		// integralRule/page.do?p={"ruleId":"7"}.
		int rid = getIntent().getIntExtra("rid", 0);
		// The client is set before loading, so links tapped in the page go through
		// MyWebViewClient.
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(Urls.HEAD_URL + "integralRule/page.do?p={\"ruleId\":\"" + rid + "\"}");
	}

	private class MyWebViewClient extends WebViewClient {

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // 如果连接url是以"tel"开头的，为其设置打电话的动作
	        if (url.startsWith("tel")) {
	
	            // ACTION_DIAL only fills the number into the dialer; the user still has to place
	            // the call.
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	            startActivity(intent);
	        }
	        /*处理QQ再点击打开*/
	        else if (url.startsWith("mqqwpa")) {
	        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        	// Started only when some installed app can handle the link; otherwise the tap does
	        	// nothing.
	        	if (intent.resolveActivity(getPackageManager()) != null) {
	        		startActivity(intent);
	        	}
	        }
	        // 否则在当前WebView中加载
	        else {
	            view.loadUrl(url);
	        }
	        // true代表不调用系统的处理动作
	        return true;
	    }
	}
}
