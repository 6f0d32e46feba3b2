/*
 * Shows a dialog titled with a prompt to choose sex, holding radio buttons for man and woman.
 * onCreate preselects the caller's current value. Each button click checks that button, clears the
 * other, and reports 1 for man or 0 for woman to the listener. The dialog does not dismiss itself
 * after a choice.
 */
package com.evtanor.yitangty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evtanor.yitangty.R;

/**
 * 选择性别的自定义dialog
 */

public class SexChoseDialog extends Dialog implements View.OnClickListener {
    private RadioButton rbMan, rbWoman;
    private  Context context;
    private RadioButtonListener radioButtonListeren;
    static public interface RadioButtonListener {
        void onRadioButtonListeren(int sex); //1为男,0为女
    }
    /**
     * Sex passed in by the caller: 1 preselects man, -1 preselects nothing, and any other value
     * preselects woman.
     */
    private int msex;
    public SexChoseDialog(Context context, int theme) {
        super(context, theme);
    }

    public SexChoseDialog( Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets the listener and the initial sex; with the other constructors
     * msex stays 0, so woman is preselected.
     */
    public SexChoseDialog(Context context,int sex, RadioButtonListener radioButtonListeren) {
        super(context);
        this.context = context;
        this.radioButtonListeren=radioButtonListeren;
        this.msex=sex;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex_choose);
        setTitle("请选择性别");
        LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll_man);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll_woman);
        rbMan = (RadioButton) findViewById(R.id.rb_man);
        rbWoman = (RadioButton) findViewById(R.id.rb_woman);
        // -1 表示未设置性别,不预选
        if (msex!=-1) {
            // Any value other than 1 reaches the else branch, so 0, or an unexpected 2, checks
            // woman.
            if (msex==1) {
                rbMan.setChecked(true);
                rbWoman.setChecked(false);
            }
            else {
                rbWoman.setChecked(true);
                rbMan.setChecked(false);
            }
        }
        rbMan.setOnClickListener(this);
        rbWoman.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Both buttons are set on each click so exactly one shows checked, and the listener fires
        // again even when the already chosen button is clicked.
        switch (view.getId()) {
            case R.id.rb_man:
                rbMan.setChecked(true);
                rbWoman.setChecked(false);
                radioButtonListeren.onRadioButtonListeren(1);
                break;
            case R.id.rb_woman:
                rbMan.setChecked(false);
                rbWoman.setChecked(true);
                radioButtonListeren.onRadioButtonListeren(0);
                break;
        }
    }
}
