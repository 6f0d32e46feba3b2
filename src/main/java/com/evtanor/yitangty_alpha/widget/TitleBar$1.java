package com.evtanor.yitangty_alpha.widget;

import android.view.View;

class TitleBar$1
    implements android.view.View.OnClickListener
{

    final TitleBar titleBar;
    final TitleBar.OnLeftClickLinstener onLeftClickListener;

    /**
     * Hands the click to the OnLeftClickLinstener that was given when this listener was built.
     */
    public void onClick(View view)
    {
        onLeftClickListener.onclick();
    }

    TitleBar$1(TitleBar bar, TitleBar.OnLeftClickLinstener linstener)
    {
        titleBar = bar;
        onLeftClickListener = linstener;
    }
}
