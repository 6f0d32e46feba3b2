package com.evtanor.yitangty_alpha.widget.zrclist;

/**
 * <p/>
 * 事 件：错误提示框按钮点击事件
 */
public interface ErroDialogListener {
    /**
     * @param which 按钮ID
     */
    public void onErroDialogItemListener(int which);
}
