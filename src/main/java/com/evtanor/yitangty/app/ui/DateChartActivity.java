/*
 * Shows four chart tabs, each backed by a DateFragment, and swaps the selected fragment into the
 * date_chart_centent container. onClick maps each tab label to an index, and setChartTabSelection
 * recolours the labels and replaces the fragment. The title bar's right button opens
 * Record_details_Activity. The screen starts on the first tab and resets
 * GlobleVariable.intsugertime to 0.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.fragment.DateFragment;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DateChartActivity extends BaseActivity implements TitleBar.OnRightClickLinstener ,View.OnClickListener{
    private TitleBar titleBar;
 
    private ArrayList<Fragment> chartFragmentList;
    private FragmentManager fragmentManager;
    private TextView tv_chart2,tv_chart3,tv_chart4,tv_chart5;
    /**
     * Same order as chartFragmentList, so one index passed to setChartTabSelection picks both the
     * label and the fragment.
     */
    private List<TextView> tabViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_layout);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
    	GlobleVariable.intsugertime=0;
        titleBar = getView(R.id.title);
        tv_chart2 = getView(R.id.chart_tv2);
        tv_chart3 = getView(R.id.chart_tv3);
        tv_chart4 = getView(R.id.chart_tv4);
        tv_chart5 = getView(R.id.chart_tv5);
        chartFragmentList = new ArrayList<Fragment>();
        tabViews = new ArrayList<TextView>();
        tabViews.add(tv_chart2);
        tabViews.add(tv_chart3);
        tabViews.add(tv_chart4);
        tabViews.add(tv_chart5);
    }

    @Override
    public void bindViews() {
        titleBar.setTitle("图表分析");
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightText("记录", this);
        for (TextView v : tabViews) {
        	v.setOnClickListener(this);
		}
        // Index k holds DateFragment.newInstance(k+1): tab chart_tv3 is index 1 and shows
        // newInstance(2).
        for(int i=1;i<5;i++){
        	chartFragmentList.add(DateFragment.newInstance(i));
        }
        // Must be set before setChartTabSelection, which uses it.
        fragmentManager = getSupportFragmentManager();
        setChartTabSelection(0);
    }
    

	@Override
	public void onclick() {
		jump2Activity(null,Record_details_Activity.class);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chart_tv2:
			setChartTabSelection(0);
			break;
		case R.id.chart_tv3:
			setChartTabSelection(1);
			break;
		case R.id.chart_tv4:
			setChartTabSelection(2);
			break;
		case R.id.chart_tv5:
			setChartTabSelection(3);
			break;
		default:
			break;
		}
	}
	 public void setChartTabSelection(int i) {
	        // 点已显示的标签不再 replace：support-v4 r7 把同一个 Fragment 先移除再加入时页面会变空
	        if (chartFragmentList.get(i).isAdded()) {
	            return;
	        }
	        clearTextColor();
	        FragmentTransaction transaction = fragmentManager.beginTransaction();
	        // Every fragment is hidden, then the chosen one is put in by replace and shown again
	        // in the same transaction, so it ends as the only visible one.
	        hideFragments(transaction);
	        tabViews.get(i).setTextColor(getResources().getColor(R.color.tab_p));
	        transaction.replace(R.id.date_chart_centent, chartFragmentList.get(i));
	        transaction.show(chartFragmentList.get(i));
	        transaction.commit();
	    }

	  /**
	   * Resets every label to tab_n so the selected label is the only one in tab_p.
	   */
	  private void clearTextColor() {
		  for (TextView tv : tabViews) {
	        		tv.setTextColor(getResources().getColor(R.color.tab_n));
			}
	    }

	    private void hideFragments(FragmentTransaction transaction) {
	        for (Fragment frag : chartFragmentList) {
	            if (frag != null) {
	                transaction.hide(frag);
	            }
	        }
	    }


}
