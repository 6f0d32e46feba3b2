/*
 * One drug within a plan, linking a plan id and a drug id to names and a unit, and to a list of
 * DrugChildItem dose entries.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用药计划中的一种药
 */
public class DrugItem implements Serializable {
	private String planId;
	private String drudId;
	private String drud_cn_name;
	private String drugChemicalCategoryCnName;
	private String unit;
	/**
	 * child is null until set. getChildSize treats that as an empty list.
	 */
	private List<DrugChildItem> child;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	/**
	 * The accessors keep the drudId and drud_cn_name spellings, so name-based mapping binds
	 * exactly those keys.
	 */
	public String getDrudId() {
		return drudId;
	}

	public void setDrudId(String drudId) {
		this.drudId = drudId;
	}

	public String getDrud_cn_name() {
		return drud_cn_name;
	}

	public void setDrud_cn_name(String drud_cn_name) {
		this.drud_cn_name = drud_cn_name;
	}

	public String getDrugChemicalCategoryCnName() {
		return drugChemicalCategoryCnName;
	}

	public void setDrugChemicalCategoryCnName(String drugChemicalCategoryCnName) {
		this.drugChemicalCategoryCnName = drugChemicalCategoryCnName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public List<DrugChildItem> getChild() {
		return child;
	}

	public void setChild(List<DrugChildItem> child) {
		this.child = child;
	}

	public int getChildSize() {
		// Returning 0 for a null list lets callers count entries without a null check; a list of
		// three entries gives 3.
		return child == null ? 0 : child.size();
	}
}
