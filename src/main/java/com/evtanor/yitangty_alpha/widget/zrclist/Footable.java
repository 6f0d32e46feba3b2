/*
 * Contract for a footer that reports its height and draws onto a canvas.
 */
package com.evtanor.yitangty_alpha.widget.zrclist;

import android.graphics.Canvas;

/**
 * 事 件：ZrcListView 底部接口
 */
public interface Footable {
    public int getHeight();

    public boolean draw(Canvas canvas, int x, int y, int width, int height);
}
