/*
 * Shows records in six tabbed pages inside a CustomViewPage linked to a SlidingTabLayout, each
 * page a DataInfoFragment created with its index 0 to 5. The title bar shows the selected tab's
 * title from the tab_record array, and its right-hand text opens DateChartActivity through
 * onclick. onCreate must run initViews before bindViews, because bindViews reads the mTitles array
 * and the pager that initViews sets.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.TabLayoutAdapter;
import com.evtanor.yitangty.app.ui.fragment.DataInfoFragment;
import com.evtanor.yitangty.widget.CustomViewPage;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;

public class Record_details_Activity extends BaseActivity implements TitleBar.OnRightClickLinstener {
    private SlidingTabLayout tablayout;
    private TitleBar titleBar;
    private CustomViewPage infoViewPage;
    private String[] mTitles;
    private ArrayList<Fragment> fragmentList;

    @Override
    public void initViews() {
        // Supplies both the tab labels and the title. Page positions run from 0 to 5, so the array
        // needs at least six entries.
        mTitles = getResources().getStringArray(R.array.tab_record);
        titleBar = getView(R.id.header);
        tablayout = getView(R.id.tl);
        titleBar.setTitle(mTitles[0]);
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightText("图表", this);
        infoViewPage = getView(R.id.info_viewpage);
        infoViewPage.setTouchEvent(true);
    }

    @Override
    public void bindViews() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            DataInfoFragment dataInfoFragment = DataInfoFragment.newInstance(i);
            fragmentList.add(dataInfoFragment);
        }

        infoViewPage.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, mTitles));
        // A limit equal to the page count keeps all six fragments alive instead of recreating them
        // as the user moves between pages.
        infoViewPage.setOffscreenPageLimit(fragmentList.size());
        tablayout.setViewPager(infoViewPage);
        infoViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title bar in step with the current page after each page change.
                setText(mTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_record_details);
        initViews();
        bindViews();

    }

    @Override
    public void onclick() {
        jump2Activity(null, DateChartActivity.class);
    }

    public void setText(String text) {
        titleBar.setTitle(text);
    }
}
