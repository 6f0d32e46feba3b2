/*
 * Shows a user's blood sugar readings for a period chosen at creation, filtered by the measuring
 * slot picked in a spinner. initView stores this instance in the static INSTANCE, sets the shared
 * chart page marker to 0 and wires the diary link. initData then fills the spinner, so initView
 * must have run first. bindView fetches records of kind "1" into lists and restores the last
 * spinner choice from a global. Whenever data arrives or the choice changes, addLayout rebuilds
 * the rows for that slot and recounts how many are low, normal or high.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.SugerDiaryActiivty;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.List;

public class BSugarChartFragment extends BaseFragment {

	private int date = 0;
	/**
	 * Slot label used to filter rows until the spinner reports a choice, and a row matches only if
	 * this label contains that row's slot name.
	 */
	private String sugertime = "随机";
	private TextView tv, tv_suger_data, tvLow, tvNormal, tvHeight,
			tv_sgdiary;
	private Spinner spinner;
	private String[] mItems;
	private ArrayAdapter<String> adapter;
	private int intLow, intNormal, intHigh;
	private LinearLayout lyMore;
	public static BSugarChartFragment INSTANCE;
	/**
	 * Holds the last records from the server, so a spinner change can re-filter them without a new
	 * request.
	 */
	private List<Record> lists;

	public static BSugarChartFragment newInstance(int date) {
		BSugarChartFragment newFragment = new BSugarChartFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", date);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_bsugar_chart, null);
		return mView;
	}

	/*
	 * 返回最近一次初始化视图的fragment对象
	 */
	public static BSugarChartFragment getInstance() {
		return INSTANCE;
	}

	@Override
	protected void initData() {
		mItems = getResources().getStringArray(R.array.suger_data);
		// 建立数据源
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, mItems);
		// Drop down layout style - list view with radio button
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		spinner.setAdapter(adapter);
	}

	@Override
	protected void initView() {
		BSugarChartFragment.INSTANCE = this;
		spinner = (Spinner) findViewWithId(R.id.spinner);
		tv_suger_data = (TextView) findViewWithId(R.id.suger_info_text);
		lyMore = (LinearLayout) findViewWithId(R.id.info_layout);
		Bundle bundle = this.getArguments();
		// Period taken from the "type" argument that newInstance set, which the diary link also
		// forwards.
		date = bundle.getInt("type");
		GlobleVariable.chart_page = 0;
		tvLow = (TextView) findViewWithId(R.id.tvLow);
		tvNormal = (TextView) findViewWithId(R.id.tvNormal);
		tvHeight = (TextView) findViewWithId(R.id.tvHight);
		tv_sgdiary = (TextView) findViewWithId(R.id.tv_sugerdiary);
		tv_sgdiary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 日期写入本fragment的参数bundle后一并传给日记页
				bundle.putString("date", date + "");
				fragmrntjumpActivity(bundle, SugerDiaryActiivty.class);
			}
		});
	}

	@Override
	protected void bindView() {
		getBSugerChart(date);
		// Restores the slot chosen last time, because the listener below stores each pick in the
		// same global.
		spinner.setSelection(GlobleVariable.intsugertime);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each pick re-filters the records already held in lists, and no new request is
				// sent.
				GlobleVariable.intsugertime = position;
				tv_suger_data.setText(mItems[position]);
				sugertime = mItems[position];
				addLayout(sugertime);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void getBSugerChart(int date) {
		// Without a user id no request is made, so lists keeps its old contents and the rows are
		// not rebuilt.
		if (StringUtils.isEmpty(AppContext.currentUser.getUserId())) {
			return;
		}
		HttpRequest.getInstance(getActivity()).getSugerChart(
				AppContext.currentUser.getUserId(), "1", date + "", null,
				new CustomAsyncResponehandler() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ResponeModel baseModel) {
						if (getActivity() == null || baseModel == null || !baseModel.isStatus()) {
							return;
						}
						// Cleared here because addLayout only clears when the list has records, so
						// without this step an empty reply would leave stale rows.
						lyMore.removeAllViews();
						lists = (List<Record>) baseModel.getResultObj();
						addLayout(sugertime);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (getActivity() == null) {
							return;
						}
						showToast("网络不好，请稍后刷新");
					}
				});
	}

	private void addLayout(String timeLabel) {
		// Counts restart from zero on each call, so they describe only the rows shown for
		// timeLabel, and with no records all three labels read 0.
		intLow = 0;
		intHigh = 0;
		intNormal = 0;
		if (lists != null && lists.size() > 0) {
			lyMore.removeAllViews();
			for (int i = 0; i < lists.size(); i++) {
				Record record = lists.get(i);
				// A row is shown when the label contains the slot name for its code, for example
				// code "0" maps to "早餐前". An unknown code maps to the empty string, which every
				// label contains, so such rows always appear.
				if (timeLabel.contains(getSugarTime(lists.get(i).getLogVal2()))) {
					View view = getActivity().getLayoutInflater().inflate(
							R.layout.layout_hba1c_chart_add, null);
					TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
					TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
					TextView tv3 = (TextView) view.findViewById(R.id.tv_3);
					tv1.setText(record.getDate());
					tv2.setText(record.getTime());
					tv3.setText(record.getLogVal1());
					String sugarValue = record.getLogVal1();
					if (!StringUtils.isEmpty(sugarValue)) {
						CommonUtils.setSugerTextColor(getActivity(), tv3, record);
					}
					// Codes "0", "3" and "6" are the before-meal slots and count as high above
					// 7.0, while every other code counts as high above 10.0, and below 4.4 is low
					// for all. For example, 8.2 counts as high under code "0" but normal under
					// code "1".
					String timeCode = lists.get(i).getLogVal2();
					if (StringUtils.isEmpty(sugarValue)) {
						// 没有数值的记录只列出，不计数
					} else if (timeCode.equals("0") | timeCode.equals("3") | timeCode.equals("6")) {
						// A non-empty value must parse as a float, otherwise Float.valueOf throws
						// a NumberFormatException here.
						if (Float.valueOf(record.getLogVal1()) < 4.4) {
							// 偏低
							intLow = intLow + 1;
						} else if (Float.valueOf(record.getLogVal1()) > 7.0) {
							// 偏高
							intHigh = intHigh + 1;
						} else {
							// 正常
							intNormal = intNormal + 1;
						}
					} else {
						if (Float.valueOf(record.getLogVal1()) < 4.4) {
							// 偏低
							intLow = intLow + 1;
						} else if (Float.valueOf(record.getLogVal1()) > 10.0) {
							// 偏高
							intHigh = intHigh + 1;
						} else {
							// 正常
							intNormal = intNormal + 1;
						}
					}

					lyMore.addView(view);
				}
			}
		}
		// The labels are written even when nothing matched, so the counts from the previous slot
		// are always replaced.
		tvLow.setText(intLow + "\n偏低");
		tvNormal.setText(intNormal + "\n正常");
		tvHeight.setText(intHigh + "\n偏高");
	}

	/**
	 * Maps slot codes "0" to "8" to their display names, and any other value, including null,
	 * gives the empty string.
	 */
	public String getSugarTime(String time) {
		if ("0".equals(time)) {
			return "早餐前";
		} else if ("1".equals(time)) {
			return "早餐后";
		} else if ("2".equals(time)) {
			return "凌晨";
		} else if ("3".equals(time)) {
			return "午餐前";
		} else if ("4".equals(time)) {
			return "午餐后";
		} else if ("5".equals(time)) {
			return "睡前";
		} else if ("6".equals(time)) {
			return "晚餐前";
		} else if ("7".equals(time)) {
			return "晚餐后";
		} else if ("8".equals(time)) {
			return "随机";
		} else {
			return "";
		}
	}

}
