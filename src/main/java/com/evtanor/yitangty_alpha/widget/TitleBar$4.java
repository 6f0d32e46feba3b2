package com.evtanor.yitangty_alpha.widget;

import android.view.View;

class TitleBar$4
    implements android.view.View.OnClickListener
{

    final TitleBar titleBar;
    final TitleBar.OnRightClickLinstener click;

    /**
     * Hands the click to the OnRightClickLinstener given at construction.
     */
    public void onClick(View v)
    {
        click.onclick();
    }

    TitleBar$4(TitleBar bar, TitleBar.OnRightClickLinstener linstener)
    {
        titleBar = bar;
        click = linstener;
    }
}
