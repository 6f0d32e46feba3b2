/*
 * Hosts two list fragments, doctors and hospitals, in one container and switches between them by
 * showing one and hiding the other. The search box, via the keyboard search action or the go
 * button, writes the trimmed keyword into the doctor fragment, asks it to reload and brings the
 * doctor tab to the front. Fragments are looked up by the tags "doctor" and "hospital" before
 * being created, so a recreated activity reuses the restored ones instead of stacking new copies
 * in the container.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.fragment.AllDoctorsFragment;
import com.evtanor.yitangty.app.ui.fragment.AllHospitalFragment;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 搜一搜：医生一栏列出所有医生，输入姓名或医院搜索；医院一栏点医院看该院的医生
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
	private EditText et_search;
	private TextView tv_tab_doctor, tv_tab_hospital;
	AllDoctorsFragment allDoctorsFragment;
	AllHospitalFragment allHospitalFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		titleBar.setTitle(getString(R.string.souyisou));
		titleBar.setBackBtn2FinishPage(this);
		et_search = getView(R.id.et_search);
		tv_tab_doctor = getView(R.id.tv_tab_doctor);
		tv_tab_hospital = getView(R.id.tv_tab_hospital);
		tv_tab_doctor.setOnClickListener(this);
		tv_tab_hospital.setOnClickListener(this);
		getView(R.id.tv_go).setOnClickListener(this);
		// Only the keyboard's search action is consumed; returning false for other actions leaves
		// them to the default handling.
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void bindViews() {
		// 重建时沿用已恢复的两个列表
		allDoctorsFragment = (AllDoctorsFragment) getSupportFragmentManager().findFragmentByTag("doctor");
		allHospitalFragment = (AllHospitalFragment) getSupportFragmentManager().findFragmentByTag("hospital");
		// Both fragments are added in a single transaction, so finding the doctor fragment is
		// taken to mean the hospital one exists too.
		if (allDoctorsFragment == null) {
			allDoctorsFragment = new AllDoctorsFragment();
			allHospitalFragment = new AllHospitalFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, allDoctorsFragment, "doctor")
					.add(R.id.fragment_container, allHospitalFragment, "hospital").commit();
		}
		setTab(0);
	}

	/** 关键字为空时列出所有医生 */
	private void search() {
		allDoctorsFragment.keywordName = et_search.getText().toString().trim();
		// The keyword is stored on the fragment first, then the list is reloaded with argument 0;
		// an empty keyword is passed on as an empty string.
		allDoctorsFragment.getAllDoctors(0);
		// Switching to tab 0 after the reload makes the results visible even when the search
		// started on the hospital tab.
		setTab(0);
	}

	/** 0 医生，1 医院 */
	private void setTab(int index) {
		// Only 0 and 1 are passed; 0 shows doctors and colors that tab tab_p while the hospital
		// tab gets tab_n, and 1 does the reverse.
		getSupportFragmentManager().beginTransaction()
				.show(index == 0 ? allDoctorsFragment : allHospitalFragment)
				.hide(index == 0 ? allHospitalFragment : allDoctorsFragment).commit();
		tv_tab_doctor.setTextColor(getResColor(index == 0 ? R.color.tab_p : R.color.tab_n));
		tv_tab_hospital.setTextColor(getResColor(index == 1 ? R.color.tab_p : R.color.tab_n));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_go:
			search();
			break;
		case R.id.tv_tab_doctor:
			setTab(0);
			break;
		case R.id.tv_tab_hospital:
			setTab(1);
			break;
		}
	}
}
