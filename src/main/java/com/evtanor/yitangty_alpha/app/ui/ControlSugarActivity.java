/*
 * Shows the sugar-control target page, revealing one pair of text views by the current user's sex.
 * onCreate inflates the layout, then calls the private initView to find the views before bindView
 * sets the title and back button. bindView makes the two male views visible when sex is "1" and
 * the two female views otherwise. The overridden initViews and bindViews are empty and are not
 * called here.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.widget.TitleBar;

/**
 * 控糖目标
 */
public class ControlSugarActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView tvNan1, tvNan2, tvNu1, tvNu2;

	@Override
	public void initViews() {
	}

	@Override
	public void bindViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_control_sugar);
		initView();
		bindView();
	}

	private void bindView() {
		titleBar.setTitle("控糖目标");
		titleBar.setBackBtn2FinishPage(this);
		if (AppContext.currentUser.getSex().equals("1")) {
			tvNan1.setVisibility(View.VISIBLE);
			tvNan2.setVisibility(View.VISIBLE);
		} else {
			tvNu1.setVisibility(View.VISIBLE);
			tvNu2.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		titleBar = (TitleBar) getView(R.id.title);
		tvNan1 = (TextView) getView(R.id.tv_nan1);
		tvNu1 = (TextView) getView(R.id.tv_nv1);
		tvNan2 = (TextView) getView(R.id.tv_nan2);
		tvNu2 = (TextView) getView(R.id.tv_nv2);
	}
}
