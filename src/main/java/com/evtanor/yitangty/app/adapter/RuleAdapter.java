/*
 * Shows the title of each score rule entity in an item_scorerule row, looking up the entity in the
 * supplied list by row position.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.RuleResult;

import java.util.List;

public class RuleAdapter extends BaseListAdapter {
	List<RuleResult.ResultEntity> ruleList;
	public RuleAdapter(Context context, List<RuleResult.ResultEntity> ruleList) {
		super(context, ruleList);
		this.ruleList=ruleList;
	}

	/**
	 * Leaves ruleList null, so the lookup in onInitView throws. The exception is caught and
	 * printed, and the title stays unset.
	 */
	public RuleAdapter(Context context) {
		super(context);
	}

	@Override
	public int getContentView() {
		return R.layout.item_scorerule;
	}

	@Override
	public void onInitView(View convertView, final int position) {

		TextView tv_title=(TextView) convertView.findViewById(R.id.tv_title);

		try {
			RuleResult.ResultEntity ruleResult=ruleList.get(position);
			tv_title.setText(ruleResult.getTitle());
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}
