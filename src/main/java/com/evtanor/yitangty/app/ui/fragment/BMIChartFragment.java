/*
 * Shows one user's BMI chart summary for a period chosen at creation. newInstance stores that
 * period under the "type" argument. initView reads it back, looks up the views and sets the shared
 * chart page marker to 3. bindView then requests chart records of kind "3" for the current user,
 * and its callback fills the three summary labels and rebuilds one row per record. initView must
 * run before bindView, because bindView sends the period and its callback writes into the views
 * that initView found.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;

import java.util.List;

public class BMIChartFragment extends BaseFragment {

	private int date = 0;
	private LinearLayout lyMore;
	private TextView tvLow, tvNormal, tvHeight;

	/**
	 * Packs the period into the arguments bundle under the "type" key, so it is still there when
	 * the system recreates the fragment from its arguments.
	 */
	public static BMIChartFragment newInstance(int date) {
		BMIChartFragment newFragment = new BMIChartFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", date);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_bmi_chart, null);
		return mView;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		Bundle bundle = this.getArguments();
		// The fragment must be created through newInstance, because with no arguments bundle this
		// call throws a NullPointerException.
		date = bundle.getInt("type");
		// Shared global that the blood pressure and blood sugar chart fragments set to 2 and 0 in
		// the same way, so whichever fragment ran initView last decides its value.
		GlobleVariable.chart_page = 3;
		lyMore = (LinearLayout) findViewWithId(R.id.info_layout);
		tvLow = (TextView) findViewWithId(R.id.tvLow);
		tvNormal = (TextView) findViewWithId(R.id.tvNormal);
		tvHeight = (TextView) findViewWithId(R.id.tvHight);
	}

	@Override
	protected void bindView() {
		// The period is sent as a string, so date 7 becomes "7". The request is asynchronous, so
		// the views are only filled later in the callback.
		HttpRequest
				.getInstance(getActivity())
				.getChatRecord(
						AppContext.currentUser.getUserId(),
						"3",
						date + "",
						new CustomAsyncResponehandler() {

							@SuppressWarnings("unchecked")
							@Override
							public void onSuccess(ResponeModel baseModel) {
								// Drops the response if the fragment was detached while waiting,
								// since the row inflation below needs getActivity().
								if (getActivity() == null || baseModel == null || !baseModel.isStatus()) {
									return;
								}
								List<Record> lists = (List<Record>) baseModel
										.getResultObj();
								tvLow.setText(baseModel.getState());
								tvNormal.setText(baseModel
										.getRange());
								// The sign of the offset picks the advice text. For example, -2.5
								// gives "增重2.5kg", 0 gives "保持" and 3 gives "减肥3.0kg".
								Float weightOffset = Float.valueOf(baseModel
										.getOffset());
								if (weightOffset < 0) {
									tvHeight.setText("增重"
											+ Math.abs(weightOffset) + "kg");
								}
								if (weightOffset == 0) {
									tvHeight.setText("保持");
								}
								if (weightOffset > 0) {
									tvHeight.setText("减肥"
											+ Math.abs(weightOffset)  + "kg");
								}
								// Old rows are cleared only when new records arrived, so an empty
								// or missing list leaves the previous rows on screen.
								if (lists != null && lists.size() > 0) {
									lyMore.removeAllViews();
									for (int i = 0; i < lists.size(); i++) {
										Record bmiInfo = lists.get(i);
										View view = getActivity()
												.getLayoutInflater()
												.inflate(
														R.layout.layout_bmi_chart_add,
														null);
										TextView tv1 = (TextView) view
												.findViewById(R.id.tv_1);
										TextView tv2 = (TextView) view
												.findViewById(R.id.tv_2);
										TextView tv3 = (TextView) view
												.findViewById(R.id.tv_3);
										TextView tv4 = (TextView) view
												.findViewById(R.id.tv_4);
										TextView tv5 = (TextView) view
												.findViewById(R.id.tv_5);
										tv1.setText(bmiInfo.getDate());
										tv2.setText(bmiInfo.getTime());
										// Cells are filled out of field order: the second and
										// third log values go to the third and fourth cells, and
										// the first log value goes to the last cell, which alone
										// is coloured by the BMI helper.
										tv3.setText(bmiInfo.getLogVal2());
										tv4.setText(bmiInfo.getLogVal3());
										tv5.setText(bmiInfo.getLogVal1());
										CommonUtils.setBMIColorText(getActivity(),
												tv5, bmiInfo.getLogVal1());
										lyMore.addView(view);
									}
								}
							}

							@Override
							public void onFailure(Throwable error,
									String content) {
								// Skips the toast once the fragment is detached, because
								// getActivity() is then null.
								if (getActivity() == null) {
									return;
								}
								showToast("网络不好，请稍后刷新");
							}
						});
	}
}
