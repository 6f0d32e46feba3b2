/*
 * One dose entry of a drug item, holding an int dose, a medication time string and an index, plus
 * a static check for repeated times across a list.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一次用药：剂量与时间
 */
public class DrugChildItem implements Serializable {
	private int dose;
	private String medicationTime;
	private int index;

	public int getDose() {
		return dose;
	}

	public void setDose(int dose) {
		this.dose = dose;
	}

	public String getMedicationTime() {
		return medicationTime;
	}

	public void setMedicationTime(String medicationTime) {
		this.medicationTime = medicationTime;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/** 是否有重复的用药时间 */
	public static boolean isContant(List<DrugChildItem> list) {
		// Set.add returns false for a value already present, so the first repeat ends the scan.
		// For times 08:00, 12:00, 08:00, it returns true at the third entry. An empty list returns
		// false, and two null times count as a repeat.
		Set<String> times = new HashSet<String>();
		for (DrugChildItem item : list) {
			if (!times.add(item.getMedicationTime())) {
				return true;
			}
		}
		return false;
	}
}
