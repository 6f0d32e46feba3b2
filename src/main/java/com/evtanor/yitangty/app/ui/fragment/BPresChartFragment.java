/*
 * Shows a user's blood pressure chart summary for a period passed in at creation, in the same way
 * as the BMI chart. The period goes into the "type" argument, and initView reads it back, finds
 * the views and sets the shared chart page marker to 2. bindView asks for records of kind "2". The
 * response supplies ready-made low, normal and high counts for the three summary labels, and each
 * record becomes a row with two coloured readings.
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

public class BPresChartFragment extends BaseFragment {

	private int date = 0;
	private LinearLayout lyMore;
	private TextView tvLow, tvNormal, tvHeight;

	/**
	 * Stores the period as the "type" argument, which initView reads back and needs to be present.
	 */
	public static BPresChartFragment newInstance(int date) {
		BPresChartFragment newFragment = new BPresChartFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", date);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_bpressure_chart, null);
		return mView;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		Bundle bundle = this.getArguments();
		date = bundle.getInt("type");
		// Shared page marker, which the BMI and blood sugar chart fragments also write, with 3 and
		// 0.
		GlobleVariable.chart_page = 2;
		lyMore = (LinearLayout) findViewWithId(R.id.info_layout);
		tvLow = (TextView) findViewWithId(R.id.tvLow);
		tvNormal = (TextView) findViewWithId(R.id.tvNormal);
		tvHeight = (TextView) findViewWithId(R.id.tvHight);
	}

	@Override
	protected void bindView() {
		HttpRequest
				.getInstance(getActivity())
				.getChatRecord(
						AppContext.currentUser.getUserId(),
						"2",
						date + "",
						new CustomAsyncResponehandler() {

							@SuppressWarnings("unchecked")
							@Override
							public void onSuccess(ResponeModel baseModel) {
								// A missing body or a false status leaves the previous labels and
								// rows untouched.
								if (baseModel == null || !baseModel.isStatus()) {
									return;
								}
								List<Record> lists = (List<Record>) baseModel
										.getResultObj();
								// Each label shows the count from the server above its caption, so
								// a low count of 2 renders as "2" with "偏低" on the next line.
								tvLow.setText(baseModel.getLow() + "\n偏低");
								tvNormal.setText(baseModel.getNormal() + "\n正常");
								tvHeight.setText(baseModel.getHigh() + "\n偏高");
								// Rows are rebuilt only when records exist, so an empty list keeps
								// whatever rows were shown before.
								if (lists != null && lists.size() > 0) {
									lyMore.removeAllViews();
									for (int i = 0; i < lists.size(); i++) {
										Record record = lists.get(i);
										View view = getActivity()
												.getLayoutInflater()
												.inflate(
														R.layout.layout_bpress_chart_add,
														null);
										TextView tv1 = (TextView) view
												.findViewById(R.id.tv_1);
										TextView tv2 = (TextView) view
												.findViewById(R.id.tv_2);
										TextView tv3 = (TextView) view
												.findViewById(R.id.tv_3);
										TextView tv4 = (TextView) view
												.findViewById(R.id.tv_4);
										tv1.setText(record.getDate());
										tv2.setText(record.getTime());
										// The first two log values fill the third and fourth
										// cells, and both cells and both values go to a single
										// colouring call.
										tv3.setText(record.getLogVal1());
										tv4.setText(record.getLogVal2());
										CommonUtils.setPressColorText(getActivity(),
												tv3, tv4, record.getLogVal1(),
												record.getLogVal2());
										lyMore.addView(view);
									}
								}
							}

							@Override
							public void onFailure(Throwable error,
									String content) {
								// Every failure, whatever its cause, shows the same retry message.
								showToast("网络不好，请稍后刷新");
							}
						});
	}

}
