/*
 * A Dialog that shows the erro_dialog layout with a delete-confirmation title and two text
 * buttons, tv_sure and tv_canner. Both buttons send their clicks to onClick. If a listener was
 * passed in, it gets the clicked view's id and decides what happens next. Otherwise either button
 * simply dismisses the dialog.
 */
package com.evtanor.yitangty.widget.zrclist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;

public class ErroAlerDialog extends Dialog implements View.OnClickListener {
    //--------Widget------------
    private TextView tv_sure, tv_canner;

    //----------Param-----------
    private Context context;
    private ErroDialogListener erroDialogListener;



    public ErroAlerDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor and the protected one do not store the context, so the context field stays
     * null.
     */
    public ErroAlerDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ErroAlerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ErroAlerDialog(Context context, ErroDialogListener erroDialogListener) {
        super(context);
        this.context = context;
        this.erroDialogListener = erroDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erro_dialog);
        setTitle("确认删除？");
        // The views can only be found after setContentView has inflated erro_dialog, and both ids
        // must be in that layout or the setOnClickListener calls below throw.
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_canner = (TextView) findViewById(R.id.tv_canner);
        tv_sure.setOnClickListener(this);
        tv_canner.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is set only by the two-argument constructor; without one either button
        // just closes the dialog.
        if (erroDialogListener != null) {
            // This branch does not dismiss, so the listener must close the dialog itself if it
            // should disappear.
            erroDialogListener.onErroDialogItemListener(view.getId());
        } else {
            dismiss();
        }

    }

    /**
     * Receives the id of whichever registered button was clicked.
     */
    public interface ErroDialogListener {
        void onErroDialogItemListener(int viewId);
    }


}
