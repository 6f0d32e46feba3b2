package com.evtanor.yitangty.widget.zrclist;

import android.graphics.Canvas;

/**
 *开发者可以实现这个接口来自定义上拉加载时下面的footview_layout
 */
public interface Footable {

    /**
     * 返回footview_layout的视图高度，单位是像素
     * @return
     */
    int getHeight();

    /**
     *
     * @param canvas
     * @param fc  header相对于footview_layout开始部分的百分比，header刚好接触footview_layout为0，header拉伸到类似充满屏幕为1
     * @param top  footview_layout应摆放的上边坐标
     * @param right  footview_layout显示的宽度
     * @param bottom  footview_layout显示的底部坐标
     * @return
     */
    boolean draw (Canvas canvas, int fc, int top, int right, int bottom);

}
