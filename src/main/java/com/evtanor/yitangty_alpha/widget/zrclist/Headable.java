/*
 * Contract for a list header that reports its height, draws itself onto a canvas, and holds one of
 * six integer states set through stateChange and read back through getState.
 */
package com.evtanor.yitangty_alpha.widget.zrclist;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 事 件：ZrcListView 头部接口
 */
public abstract interface Headable
{
    /**
     * These codes are the values passed to stateChange as state and returned by getState.
     */
    public static final int STATE_REST = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_PULL = 4;
    public static final int STATE_RELEASE = 5;

    public abstract int getHeight();
    
    public abstract boolean draw(Canvas canvas, int fc, int top, int right, int bottom);

    public abstract void stateChange(int state, String message);

    public abstract int getState();

    public abstract void toastResultInOtherWay(Context ctx, int resultCode);
}
