/*
 * Wraps a list of rule entries, each with a rule id and a title as strings. The list is null until
 * setResult is called.
 */
package com.evtanor.yitangty.model;

import java.util.List;

/**
 * 积分规则列表
 */
public class RuleResult {
	private List<ResultEntity> result;

	public List<ResultEntity> getResult() {
		return result;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	public static class ResultEntity {
		private String ruleId;
		private String title;

		public String getRuleId() {
			return ruleId;
		}

		public void setRuleId(String ruleId) {
			this.ruleId = ruleId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
