package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.fragment.KnowledgeFragment;
import com.evtanor.yitangty.app.ui.fragment.ReplyFragment;
import com.evtanor.yitangty.app.ui.fragment.DoctorNoticeFragment;
import com.evtanor.yitangty.app.ui.fragment.FindDoctorFragment;
import com.evtanor.yitangty.globle.GlobleVariable;

/**
 * 主页：首页(记录)、医生、知识、我的 四个标签
 */
public class MainActivity extends BaseActivity {
	ViewGroup pages, tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		bindViews();
		chooseTab(getIntent());
	}

	@Override
	public void initViews() {
		pages = getView(R.id.main_pages);
		tabs = getView(R.id.main_tabs);
		// 医生标签：我的医生（首次进来取一次）和医生公告；知识标签：知识和回复
		GlobleVariable.refreshMyDoctor = true;
		getSupportFragmentManager().beginTransaction().add(R.id.main_doctor_find, new FindDoctorFragment())
				.add(R.id.main_doctor_notice, new DoctorNoticeFragment()).add(R.id.main_know_list, new KnowledgeFragment())
				.add(R.id.main_know_reply, new ReplyFragment()).commit();
	}

	@Override
	public void bindViews() {
		((TextView) getView(R.id.tv_username)).setText(getUserInfo().getUserName());
	}

	/**
	 * newmessagekey 为 int 时即标签序号；为任务/推送的字符串时选相应标签；没有时用 main_page_index
	 */
	private void chooseTab(Intent intent) {
		String key = intent.getStringExtra("newmessagekey");
		int index = intent.getIntExtra("newmessagekey", GlobleVariable.main_page_index);
		if ("gosuger".equals(key) || "gohelp".equals(key)) {
			index = 0;
		} else if ("goknow".equals(key)) {
			index = 2;
		} else if ("bangding".equals(key) || "nicheng".equals(key) || "yaoqing".equals(key)) {
			index = 3;
		}
		setTab(index);
	}

	/** 首页各记录入口 android:onClick */
	public void onEntry(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.main_pressure:
			jump2Activity(bundle, BloodPressureActivity.class);
			break;
		case R.id.main_bmi:
			jump2Activity(bundle, BMIActivity.class);
			break;
		case R.id.main_hbac:
			jump2Activity(bundle, HbacActivity.class);
			break;
		case R.id.main_single:
			jump2Activity(bundle, Single_test_Activity.class);
			break;
		case R.id.main_records:
			jump2Activity(bundle, Record_details_Activity.class);
			break;
		case R.id.main_chart:
			jump2Activity(bundle, DateChartActivity.class);
			break;
		case R.id.main_diary:
			bundle.putString("date", "");
			jump2Activity(bundle, SugerDiaryActiivty.class);
			break;
		case R.id.main_control:
			jump2Activity(bundle, ControlSugarActivity.class);
			break;
		case R.id.main_sense:
			bundle.putString("intenttype", "0");
			jump2Activity(bundle, CommonSenseActivity.class);
			break;
		case R.id.main_my_coup:
			jump2Activity(bundle, MyCoupActivity.class);
			break;
		case R.id.main_my_collection:
			jump2Activity(bundle, MyCollectionActivity.class);
			break;
		case R.id.main_medication:
			jump2Activity(bundle, MedicationPlanActivity.class);
			break;
		case R.id.main_points:
			bundle.putInt("myIntegra", getUserInfo().getMyIntegra());
			jump2Activity(bundle, MyPointsActivity.class);
			break;
		case R.id.main_rule:
			jump2Activity(bundle, ScoreRuleActivity.class);
			break;
		}
	}

	/** 首页血糖各时段 android:onClick，tag 为 sugerType */
	public void onSuger(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("sugerType", (String) v.getTag());
		jump2Activity(bundle, BloodSugarActivity.class);
	}

	/** 底部标签栏 android:onClick，tag 为标签序号 */
	public void onTab(View v) {
		setTab(Integer.parseInt((String) v.getTag()));
	}

	private void setTab(int index) {
		GlobleVariable.main_page_index = index;
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			((TextView) tabs.getChildAt(i)).setTextColor(getResColor(i == index ? R.color.tab_p : R.color.tab_n));
		}
	}
}
