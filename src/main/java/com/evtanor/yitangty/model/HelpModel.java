/*
 * A help entry holding just an id and a title as strings.
 */
package com.evtanor.yitangty.model;

/**
 * 使用帮助
 */
public class HelpModel {
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
