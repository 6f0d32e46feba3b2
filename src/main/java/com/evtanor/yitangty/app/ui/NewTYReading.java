/*
 * Hosts two swipeable tabs, titled 知识 and 妙招, holding a ReadKonwFragment and a ReadCoupFragment
 * built for the same knowledgeId from the launching intent. initViews reads the extras and finds
 * the views. bindViews then builds the fragments and links the pager to the SlidingTabLayout.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.TabLayoutAdapter;
import com.evtanor.yitangty.app.ui.fragment.ReadCoupFragment;
import com.evtanor.yitangty.app.ui.fragment.ReadKonwFragment;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CustomViewPage;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewTYReading extends BaseActivity {

    private TitleBar titleBar;

    private List<Fragment> readFmList;
    /**
     * Titles match readFmList by index: 0 is the knowledge fragment, 1 the tips fragment.
     */
    private final String[] mTitles = {
            "知识", "妙招"
    };
    private CustomViewPage readViewPage;
    private FragmentManager fragmentManager;
    private List<TextView> tvList;
    private SlidingTabLayout tablayout;
    private List<ImageView> lineList;
    private String knowledgeId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reading);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
        // The intent must carry extras, or this line throws. knowledgeId is handed to both
        // fragments, and title, when non-empty, replaces the title bar text.
        Bundle bundle=this.getIntent().getExtras();
        knowledgeId=bundle.getString("knowledgeId");
        title=bundle.getString("title");
        titleBar = getView(R.id.title);

        readFmList =new ArrayList<Fragment>();
        tvList=new ArrayList<TextView>();

        readViewPage = getView(R.id.reading_content);
        fragmentManager = getSupportFragmentManager();

        lineList=new ArrayList<ImageView>();
        tablayout = getView(R.id.tl);
    }

    @Override
    public void bindViews() {
        if(!StringUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }
        titleBar.setBackBtn2FinishPage(this);
        readFmList.add(ReadKonwFragment.newInstance(knowledgeId));
        readFmList.add(ReadCoupFragment.newInstance(knowledgeId));


        lineList.add((ImageView) getView(R.id.line1));
        lineList.add((ImageView) getView(R.id.line2));
        readViewPage.setAdapter(new TabLayoutAdapter(fragmentManager, (ArrayList<Fragment>) readFmList, mTitles));
        // The limit equals the fragment count, so the pager keeps both fragments alive while
        // swiping between them.
        readViewPage.setOffscreenPageLimit(readFmList.size());
        readViewPage.setTouchEvent(true);
        tablayout.setViewPager(readViewPage);



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Highlights tab i: its text gets the pressed colour and the line image, and every other tab
     * gets the normal colour and no line image. lineList must hold at least as many entries as
     * tvList.
     */
    private void clearText(int i) {
        for (int j = 0; j < tvList.size(); j++) {
            if (j == i) {
                tvList.get(j).setTextColor(getResColor(R.color.button_secext_color_p));
                lineList.get(j).setImageResource(R.mipmap.main_top_p);
            } else {
                tvList.get(j).setTextColor(getResColor(R.color.button_secext_color_n));
                lineList.get(j).setImageBitmap(null);
            }

        }
    }
}
