package com.evtanor.yitangty.widget.zrclist;

import android.content.Context;
import android.graphics.Canvas;

/**
 *
 *开发者可以实现这个接口来自定义下拉刷新时的header
 */

public interface Headable {

    /**
     * Resting state; the states from here to STATE_RELEASE are reported through stateChange and
     * read back by getState.
     */
    public static final int STATE_REST = 0;
    /**
     * 显示等待动画
     */
    public static final int STATE_LOADING = 1;
    /**
     * 成功
     */
    public static final int STATE_SUCCESS = 2;
    /**
     * 失败
     */
    public static final int STATE_FAIL = 3;
    /**
     *head几乎归零时候的状态
     */
    public static final int STATE_PULL = 4;
    /**
     * head拉伸到刚好显示完整时候的状态
     */
    public static final int STATE_RELEASE = 5;



    /**
     * 返回header view的视图高度，单位是像素
     *
     * @return
     */
    int getHeight();

    /**
     *
     * @param canvas
     * @param fc  header相对于header view开始部分的百分比，header刚好接触footview_layout为0，header拉伸到类似充满屏幕为1
     * @param top  footview_layout应摆放的底部坐标
     * @param right  footview_layout显示的宽度
     * @param bottom  REST状态时候footview_layout显示的顶部坐标
     * @return
     */
    boolean draw(Canvas canvas, int fc, int top, int right, int bottom);

    /**
     * 状态改变时调用
     *
     * @param newState
     */
    void stateChange(int newState,String msg);
    /**
     * Gives the header a way to report a result code other than by its drawn state, with a Context
     * for building the message.
     */
    void toastResultInOtherWay(Context ctx, int resultCode);

//---------------------------------获取属性值-----------------------
    /**
     * 获得当前状态
     *
     * @return
     */
    int getState();

}
