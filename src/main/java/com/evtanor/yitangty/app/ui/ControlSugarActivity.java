/*
 * Shows the sugar control targets for the current user's sex: code "1" makes the two male text
 * views visible, and any other code makes the two female ones visible.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.widget.TitleBar;

public class ControlSugarActivity extends BaseActivity{
	
	private TitleBar titleBar;
	private TextView tvNan1;
	private TextView tvNan2;
	private TextView tvNu1;
	private TextView tvNu2;

	/**
	 * Left empty; onCreate calls the private initView and bindView instead.
	 */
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
		// Needs currentUser and its sex to be non-null.
		if(AppContext.currentUser.getSex().equals("1")){
			tvNan1.setVisibility(View.VISIBLE);
			tvNan2.setVisibility(View.VISIBLE);
		}else{
			tvNu1.setVisibility(View.VISIBLE);
			tvNu2.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		titleBar = getView(R.id.title);
		tvNan1 = getView(R.id.tv_nan1);
		tvNu1 = getView(R.id.tv_nv1);
		tvNan2 = getView(R.id.tv_nan2);
		tvNu2 = getView(R.id.tv_nv2);
	}

}
