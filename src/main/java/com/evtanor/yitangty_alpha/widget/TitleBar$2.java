package com.evtanor.yitangty_alpha.widget;

import android.app.Activity;
import android.view.View;

class TitleBar$2
    implements android.view.View.OnClickListener
{

    final TitleBar titleBar;
    final Activity context;

    /**
     * Finishes the Activity passed in, which closes the current screen.
     */
    public void onClick(View v)
    {
        context.finish();
    }

    TitleBar$2(TitleBar bar, Activity activity)
    {
        titleBar = bar;
        context = activity;
    }
}
