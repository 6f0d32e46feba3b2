/*
 * Shows the user service agreement screen: onCreate inflates the layout, then sets the title bar
 * text and makes its back button finish this activity; bindViews and onClick have empty bodies.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.widget.TitleBar;

public class RelateActivity extends BaseActivity implements View.OnClickListener {

	TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relate_layout);
		initViews();
		bindViews();
	}

	public void initViews() {
		titleBar = (TitleBar) getView(R.id.titlebar);
		titleBar.setTitle("一糖用户服务协议");
		titleBar.setBackBtn2FinishPage(RelateActivity.this);
	}

	public void bindViews() {

	}

	@Override
	public void onClick(View view) {

	}

}
