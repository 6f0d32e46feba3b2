/*
 * A serializable drug entry holding an id, a Chinese name, a category name and a unit, all strings
 * with plain getters and setters.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

/**
 * 药品
 */
public class Drug implements Serializable {
	private String id;
	private String drugCnName;
	/**
	 * The field and its accessors are spelled drupCategoryCnName, and a mapper that binds by name
	 * uses that exact spelling.
	 */
	private String drupCategoryCnName;
	private String unit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDrugCnName() {
		return drugCnName;
	}

	public void setDrugCnName(String drugCnName) {
		this.drugCnName = drugCnName;
	}

	public String getDrupCategoryCnName() {
		return drupCategoryCnName;
	}

	public void setDrupCategoryCnName(String drupCategoryCnName) {
		this.drupCategoryCnName = drupCategoryCnName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
