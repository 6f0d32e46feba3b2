/*
 * Shows a full-screen slide show built from three bundled launch images; initViews gathers the
 * image ids and bindViews hands them to the SlideShowView.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.widget.SlideShowView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：欢迎页面
 */
public class WelcomeActivity extends BaseActivity {

    private SlideShowView slideShowView;

    private List<Integer> imageIds;

    private List<String> strUrl;


    @Override
    public void initViews() {
        imageIds = new ArrayList<Integer>();
        // strUrl is created but never filled; the slides come only from imageIds.
        strUrl = new ArrayList<String>();

        // The ids are added in this order and passed to the slide view as one list.
        imageIds.add(R.mipmap.lunach1);
        imageIds.add(R.mipmap.lunach2);
        imageIds.add(R.mipmap.lunach3);

        slideShowView = getView(R.id.slideview);
    }

    @Override
    public void bindViews() {
        // Passes the id list, this activity and the argument 1; only imageIds is handed over, not
        // strUrl.
        slideShowView.setImage(imageIds, this, 1);
        slideShowView.setViewpageState(true, false, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViews();
        bindViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
