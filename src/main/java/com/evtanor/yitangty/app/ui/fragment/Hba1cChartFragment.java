/*
 * Shows one chart page of HbA1c records. newInstance stores an int under "type", initView reads it
 * into date, and bindView sends it with the current user's id to HttpRequest.getChatRecord. On a
 * successful response the fragment writes the normal and high counts into two summary TextViews
 * and rebuilds info_layout with one inflated row per Record. Both callbacks return early once the
 * fragment has no activity, because the request can finish after the fragment is detached.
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

public class Hba1cChartFragment extends BaseFragment {
    /**
     * Holds the "type" argument, which is sent as text as the third getChatRecord parameter; for
     * example, 3 becomes "3".
     */
    private int date = 0;
    private TextView tvNormal, tvHeight;
    private LinearLayout lyMore;

    /**
     * The value is passed as an argument rather than a field so it survives fragment recreation,
     * because Android restores arguments but calls the no-argument constructor.
     */
    public static Hba1cChartFragment newInstance(int type) {
        Hba1cChartFragment hba1cChartFragment = new Hba1cChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        hba1cChartFragment.setArguments(bundle);
        return hba1cChartFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_hba1c_chart, null);
        return mView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getArguments() is non-null only when the fragment was built through newInstance; a plain
        // constructor call would throw here.
        date = getArguments().getInt("type");
        // Resets the shared static chart_page to 1 each time this page's views are set up.
        GlobleVariable.chart_page = 1;
        tvNormal = (TextView) findViewWithId(R.id.tvNormal);
        tvHeight = (TextView) findViewWithId(R.id.tvHight);
        lyMore = (LinearLayout) findViewWithId(R.id.info_layout);
    }

    @Override
    protected void bindView() {
        HttpRequest.getInstance(getActivity()).getChatRecord(
                AppContext.currentUser.getUserId(), "5",
                date + "", new CustomAsyncResponehandler() {
                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (null != baseModel && baseModel.isStatus()) {
                            // The summary counts are written before the list check, so they update
                            // even when no records come back.
                            List<Record> lists = (List<Record>) baseModel.getResultObj();
                            tvNormal.setText(baseModel.getNormal() + "\n正常");
                            tvHeight.setText(baseModel.getHigh() + "\n偏高");
                            // removeAllViews runs only for a non-empty list, so an empty or null
                            // result leaves the earlier rows on screen.
                            if (lists != null && lists.size() > 0) {
                                lyMore.removeAllViews();
                                for (int i = 0; i < lists.size(); i++) {
                                    Record item = lists.get(i);
                                    View v = getActivity()
                                            .getLayoutInflater()
                                            .inflate(
                                                    R.layout.layout_hba1c_chart_add,
                                                    null);
                                    TextView tv1 = (TextView) v
                                            .findViewById(R.id.tv_1);
                                    TextView tv2 = (TextView) v
                                            .findViewById(R.id.tv_2);
                                    TextView tv3 = (TextView) v
                                            .findViewById(R.id.tv_3);
                                    tv1.setText(item.getDate());
                                    tv2.setText(item.getTime());
                                    tv3.setText(item.getLogVal1());
                                    // Called after setText, so tv3 already holds the same logVal1
                                    // value it is given here.
                                    CommonUtils.setHbA1cColorText(
                                            getActivity(), tv3,
                                            item.getLogVal1());

                                    lyMore.addView(v);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        if (getActivity() == null) {
                            return;
                        }
                        // On failure the fragment only shows a toast saying the network is poor;
                        // the summary and rows keep their previous content.
                        showToast("网络不好，请稍后刷新");
                    }
                });
    }
}
