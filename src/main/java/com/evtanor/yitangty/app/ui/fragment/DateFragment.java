/*
 * Hosts four chart fragments (BSugarChartFragment, Hba1cChartFragment, BPresChartFragment and
 * BMIChartFragment), all built for the same date value, behind a row of text tabs with underline
 * images. initView builds the tab, underline and fragment lists in the same index order. initData
 * then registers clicks on the tabs, so initView must run before it. bindView takes the Activity's
 * FragmentManager and opens the tab stored in GlobleVariable.chart_page. Each tap goes through
 * setChartTabSelection, which swaps the chosen chart into the chart_centent container.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.globle.GlobleVariable;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_suger, tv_hba1c, tv_pressuer, tv_bmi;
    private List<TextView> tv_chart_list;
    private List<ImageView> lineLiet;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> dateChartFragmentList;
    /**
     * Date value from the arguments, passed unchanged to every chart fragment's newInstance.
     */
    private int date;

    public static DateFragment newInstance(int date) {
        DateFragment dateFragment = new DateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date", date);
        dateFragment.setArguments(bundle);
        return dateFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_date_layout, null);
        return mView;
    }

    @Override
    protected void initData() {
        for (TextView tv : tv_chart_list) {
            tv.setOnClickListener(this);
        }
    }

    @Override
    protected void initView() {
        date = getArguments().getInt("date");
        tv_chart_list = new ArrayList<>();
        dateChartFragmentList = new ArrayList<>();
        tv_suger = (TextView) findViewWithId(R.id.tv_chart_suger);
        tv_hba1c = (TextView) findViewWithId(R.id.tv_chart_hba1c);
        tv_pressuer = (TextView) findViewWithId(R.id.tv_chart_pressure);
        tv_bmi = (TextView) findViewWithId(R.id.tv_chart_bmi);
        // Positions 0 to 3 of tv_chart_list, lineLiet and dateChartFragmentList must refer to the
        // same tab, because setChartTabSelection uses one index for all three lists.
        tv_chart_list.add(tv_suger);
        tv_chart_list.add(tv_hba1c);
        tv_chart_list.add(tv_pressuer);
        tv_chart_list.add(tv_bmi);

        lineLiet = new ArrayList<>();
        lineLiet.add((ImageView) findViewWithId(R.id.line1));
        lineLiet.add((ImageView) findViewWithId(R.id.line2));
        lineLiet.add((ImageView) findViewWithId(R.id.line3));
        lineLiet.add((ImageView) findViewWithId(R.id.line4));

        dateChartFragmentList.add(BSugarChartFragment.newInstance(date));
        dateChartFragmentList.add(Hba1cChartFragment.newInstance(date));
        dateChartFragmentList.add(BPresChartFragment.newInstance(date));
        dateChartFragmentList.add(BMIChartFragment.newInstance(date));
    }

    @Override
    protected void bindView() {
        // support-v4 r7 没有子 FragmentManager，图表页放进 Activity 的 FragmentManager（容器 chart_centent 在本页里）
        fragmentManager = getFragmentManager();
        setChartTabSelection(GlobleVariable.chart_page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chart_suger:
                setChartTabSelection(0);
                break;
            case R.id.tv_chart_hba1c:
                setChartTabSelection(1);
                break;
            case R.id.tv_chart_pressure:
                setChartTabSelection(2);
                break;
            case R.id.tv_chart_bmi:
                setChartTabSelection(3);
                break;
        }
    }

    /**
     * Example: a tap on the HbA1c tab calls this with 1. If Hba1cChartFragment is not yet added,
     * every tab is reset, tab 1 gets the tab_p color and the main_top_p underline, and the chart
     * replaces whatever was in chart_centent. Because replace removes the previously shown chart,
     * that chart is no longer added and can be selected again later. An index outside 0 to 3
     * throws from the list lookup.
     */
    public void setChartTabSelection(int i) {
        // 点已显示的标签不再 replace：support-v4 r7 把同一个 Fragment 先移除再加入时页面会变空
        if (dateChartFragmentList.get(i).isAdded()) {
            return;
        }
        chearTextColor();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        TextView txt = tv_chart_list.get(i);
        txt.setTextColor(getActivity().getResources().getColor(R.color.tab_p));
        lineLiet.get(i).setImageResource(R.mipmap.main_top_p);
        txt.setSelected(true);
        transaction.replace(R.id.chart_centent, dateChartFragmentList.get(i));
        // Undoes the hide that hideFragments queued for this same fragment in the transaction.
        transaction.show(dateChartFragmentList.get(i));
        transaction.commit();
    }

    /**
     * Returns every tab to tab_n and unselected, and clears every underline image, before one tab
     * is highlighted.
     */
    private void chearTextColor() {

        for (int i = 0; i < tv_chart_list.size(); i++) {
            TextView txt = tv_chart_list.get(i);
            txt.setTextColor(getActivity().getResources().getColor(R.color.tab_n));
            txt.setSelected(false);

        }
        for (ImageView image : lineLiet) {
            if (image != null) {
                image.setImageBitmap(null);
            }
        }
    }

    /**
     * Queues a hide for each non-null chart fragment, including the one about to be shown.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : dateChartFragmentList) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }
}
