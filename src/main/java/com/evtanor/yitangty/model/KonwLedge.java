/*
 * A knowledge category with id, title, general text and photo, all strings. Its fields match
 * LearnKnowledge one for one, but the two types are not interchangeable.
 */
package com.evtanor.yitangty.model;

/**
 * 知识分类
 */
public class KonwLedge {
	private String id;
	private String title;
	private String general;
	private String photo;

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

	public String getGeneral() {
		return general;
	}

	public void setGeneral(String general) {
		this.general = general;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
