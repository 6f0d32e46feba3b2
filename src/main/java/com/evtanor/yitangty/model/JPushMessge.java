/*
 * A push message with an int id, a type string, an opinion id, a knowledge title and a time
 * string, all set and read directly.
 */
package com.evtanor.yitangty.model;

/**
 * 推送消息
 */
public class JPushMessge {
	private int id;
	/**
	 * type is a string, so checks against it compare strings, and this class defines no values for
	 * it.
	 */
	private String type;
	private String wonderfulOpinionId;
	private String knowledgeDetailsName;
	/**
	 * time is kept as text, not parsed.
	 */
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWonderfulOpinionId() {
		return wonderfulOpinionId;
	}

	public void setWonderfulOpinionId(String wonderfulOpinionId) {
		this.wonderfulOpinionId = wonderfulOpinionId;
	}

	public String getKnowledgeDetailsName() {
		return knowledgeDetailsName;
	}

	public void setKnowledgeDetailsName(String knowledgeDetailsName) {
		this.knowledgeDetailsName = knowledgeDetailsName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
