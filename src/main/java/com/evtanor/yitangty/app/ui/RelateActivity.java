/*
 * Static page that shows its layout under a fixed title; the title bar's back button finishes the
 * page, and the click and bind hooks do nothing.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.widget.TitleBar;

public class RelateActivity extends BaseActivity implements View.OnClickListener {

	TitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_relate_layout);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		 titleBar.setTitle("一糖用户服务协议");
		 titleBar.setBackBtn2FinishPage(this);
	}

	@Override
	public void bindViews() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
