/*
 * A hospital entry with an id, a title, a photo string and an int number.
 */
package com.evtanor.yitangty.model;

/**
 * 医院
 */
public class Hospital {
	private String id;
	private String title;
	private String photo;
	/**
	 * number reads 0 until set, and this class gives it no unit.
	 */
	private int number;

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
