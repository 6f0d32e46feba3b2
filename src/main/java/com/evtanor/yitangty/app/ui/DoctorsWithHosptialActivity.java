/*
 * Shows the doctor search results for the keyword passed in the intent, by hosting an
 * AllDoctorsFragment that gets the keyword as its "keywordName" argument.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.fragment.AllDoctorsFragment;
import com.evtanor.yitangty.widget.TitleBar;

public class DoctorsWithHosptialActivity extends BaseActivity {
	private TitleBar titleBar;
	private String keywordName;
	AllDoctorsFragment allDoctorsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctors_layout);
		
		initViews();
		bindViews();

	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		titleBar.setTitle(this.getResources().getString(R.string.souyisou));
		titleBar.setBackBtn2FinishPage(this);
		keywordName = getIntent().getStringExtra("keywordName");
		// A new fragment with the arguments is built on every creation, but bindViews attaches it
		// only when the container holds none.
		allDoctorsFragment = new AllDoctorsFragment();
		Bundle args=new Bundle();
		args.putString("keywordName", keywordName);
		allDoctorsFragment.setArguments(args);
	}

	@Override
	public void bindViews() {
		// After recreation the restored fragment is already in the container, so none is added.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
			return;
		}
		getSupportFragmentManager().beginTransaction()
		.add(R.id.fragment_container, allDoctorsFragment).show(allDoctorsFragment)
				.commit();
	}
	
}
