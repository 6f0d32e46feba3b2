/*
 * Shows a title-less dialog with a text field and two clickable labels. The field is prefilled
 * with the caller's current nickname. A click on either label reports the clicked view's id and
 * the field's current text to the listener. The listener must tell the two labels apart by id and
 * decide whether to dismiss, because the dialog never closes itself.
 */
package com.evtanor.yitangty.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.utils.StringUtils;

public class SetNickAlerDialog extends Dialog implements View.OnClickListener {
    private TextView tv_no,tv_yes;
    private EditText et;
    private SetNickDialogListener setNickDialogListener;
    private Context context;
    String currnickName;
    public interface SetNickDialogListener {
         void onSetNickDialogListener(int id,String nickName);
    }
    public SetNickAlerDialog(Context context) {
        super(context);
    }

    public SetNickAlerDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SetNickAlerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Only this constructor stores a listener and a starting nickname; the other constructors
     * leave both unset.
     */
    public SetNickAlerDialog(Context context, SetNickDialogListener setNickDialogListener, String currnickName) {
        super(context);
        this.setNickDialogListener=setNickDialogListener;
        this.context=context;
        this.currnickName=currnickName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        setContentView(R.layout.dialog_setnick);
        tv_no = (TextView) findViewById(R.id.setNo);
        tv_yes = (TextView) findViewById(R.id.setYes);
        et=(EditText)findViewById(R.id.setNick);
        // When the current nickname is empty, the field keeps the text its layout defines.
        if(!StringUtils.isEmpty(currnickName)){
            et.setText(currnickName);
        }
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // The text is read at click time, so edits made up to the click are reported, for the
        // setNo label as well as setYes.
        setNickDialogListener.onSetNickDialogListener(view.getId(), et.getText().toString());
    }

}
