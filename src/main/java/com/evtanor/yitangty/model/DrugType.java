/*
 * A drug category node with an id, a name and a list of child categories of the same type, so
 * instances form a tree.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;
import java.util.List;

/**
 * 药品分类，child为下级分类
 */
public class DrugType implements Serializable {
	private String id;
	private String drugChemicalCategoryCnName;
	/**
	 * child is null until set, so code that walks the tree must treat null like an empty list.
	 */
	private List<DrugType> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDrugChemicalCategoryCnName() {
		return drugChemicalCategoryCnName;
	}

	public void setDrugChemicalCategoryCnName(String drugChemicalCategoryCnName) {
		this.drugChemicalCategoryCnName = drugChemicalCategoryCnName;
	}

	public List<DrugType> getChild() {
		return child;
	}

	public void setChild(List<DrugType> child) {
		this.child = child;
	}
}
