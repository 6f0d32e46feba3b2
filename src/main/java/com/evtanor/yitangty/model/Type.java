/*
 * One selectable option: a label, and whether it is checked, which starts false.
 */
package com.evtanor.yitangty.model;

/**
 * 病历选项（糖尿病类型、并发症、健康状况、治疗方案）
 */
public class Type {
	private String label;
	private boolean check;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
