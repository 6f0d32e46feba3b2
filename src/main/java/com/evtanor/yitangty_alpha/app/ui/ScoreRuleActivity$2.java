/*
 * Opens the detail screen for a tapped score rule, passing the rule's numeric id under "rid" and
 * its title under "title" in a Bundle to RuleDetailsActivity.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evtanor.yitangty_alpha.model.RuleResult;

class ScoreRuleActivity$2 implements AdapterView.OnItemClickListener{
	
		final ScoreRuleActivity activity;
		
		ScoreRuleActivity$2(ScoreRuleActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			try {
				RuleResult.ResultEntity ruleResult = (RuleResult.ResultEntity) activity.dataList.get(position);
				String ruleId = ruleResult.getRuleId();
				// ruleId arrives as a string; a value such as "abc" throws NumberFormatException,
				// which is caught below, so the tap then opens nothing.
				int rid = Integer.parseInt(ruleId);
				Bundle bundle = new Bundle();
				bundle.putInt("rid", rid);
				bundle.putString("title", ruleResult.getTitle());
				activity.jump2Activity(bundle, RuleDetailsActivity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
