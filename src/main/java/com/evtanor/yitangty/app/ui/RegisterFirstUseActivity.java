/*
 * Post-registration guide screen whose three images each pick a tab index for the main page. A
 * click stores the index in GlobleVariable.main_page_index, passes it to MainActivity as the
 * "newmessagekey" extra, and closes this screen.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 新用户注册之后的使用说明
 */
public class RegisterFirstUseActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView image1;
	ImageView image2;
	ImageView image3;

	TitleBar titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerfirstuse_layout);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		image1=getView(R.id.img1);
		image2=getView(R.id.img2);
		image3=getView(R.id.img3);
		titleBar.setTitle("首次使用");
	}

	@Override
	public void bindViews() {
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// each image opens the main page on its own tab
		switch (view.getId()) {
		case R.id.img1:
			GlobleVariable.main_page_index = 0;
			break;
		case R.id.img2:
			GlobleVariable.main_page_index = 1;
			break;
		case R.id.img3:
			GlobleVariable.main_page_index = 3;
			break;
		// Any other view id leaves the index at whatever value it already held, and that value is
		// sent on.
		default:
			break;
		}
		Intent intent = new Intent();
		intent.putExtra("newmessagekey", GlobleVariable.main_page_index);
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the guide from the back stack.
		finish();
	}


}
