/*
 * Shows the title of each rule entry in an item_record row, using BaseListAdapter's getContentView
 * and onInitView hooks.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.model.RuleResult;

import java.util.List;

public class RuleAdapter extends BaseListAdapter {
    List<RuleResult.ResultEntity> ruleList;

    public RuleAdapter(Context context, List<RuleResult.ResultEntity> list) {
        super(context, list);
        ruleList=list;
    }

    /**
     * This constructor leaves ruleList null.
     */
    public RuleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_record;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        // Any exception here, such as a null ruleList or an out-of-range position, is printed and
        // the title is left unset.
        try {
            RuleResult.ResultEntity resultEntity=ruleList.get(position);
            tv_title.setText(resultEntity.getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
