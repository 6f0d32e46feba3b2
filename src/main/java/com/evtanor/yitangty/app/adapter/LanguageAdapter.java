/*
 * Shows one language option per row as a check box with a label, forwarding each check change to
 * the CheckChangeLinstener given at construction together with the row's position. The adapter
 * keeps no checked state of its own.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.LanguageModel;

import java.util.List;

/**
 * 设置界面 语言选择adapter
 */
public class LanguageAdapter extends BaseListAdapter<LanguageModel> {
    private List<LanguageModel> list;
    private Context context;
    private CheckChangeLinstener checkChangeLinstener;

    public LanguageAdapter(Context context, List<LanguageModel> list, CheckChangeLinstener checkChangeLinstener) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.checkChangeLinstener = checkChangeLinstener;

    }

    /**
     * Receives the row position and the new checked state each time a row's check box changes.
     */
    public interface CheckChangeLinstener {
        void getItemMsg(int position, boolean isChecked);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_language_adapter_item;
    }

    @Override
    public void onInitView(View v, final int position) {
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.language_checkbox);
        TextView textView = (TextView) v.findViewById(R.id.language_text);
        textView.setText(list.get(position).getContent());
        // A new listener replaces the old one on each bind, so a recycled check box reports its
        // current position; the box's checked state itself is not set here.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkChangeLinstener.getItemMsg(position, isChecked);
            }
        });
    }

}
