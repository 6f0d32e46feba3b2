/*
 * Fills the score-rule list from a server reply: the raw JSON is mapped to RuleResult, and when it
 * carries a result list, that list replaces dataList's contents and the adapter is told to redraw.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.RuleResult;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

class ScoreRuleActivity$1 extends CustomAsyncResponehandler {
	
		final ScoreRuleActivity activity;
		
		ScoreRuleActivity$1(ScoreRuleActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(ResponeModel baseModel) {
			try {
				String json = baseModel.getJson();
				
				RuleResult ruleResult = JsonUtil.convertJsonToObject(json, RuleResult.class);
				List<RuleResult.ResultEntity> list = ruleResult.getResult();
				if(list!=null){
					// Clearing before addAll replaces rows rather than appending, so a repeated
					// request does not duplicate them; a null list keeps the old rows.
					activity.dataList.clear();
					activity.dataList.addAll(list);
					activity.dataAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// A mapping error is only printed, and the list stays unchanged.
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {

		}
	}
