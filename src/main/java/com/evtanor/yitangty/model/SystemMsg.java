/*
 * A serializable system message with an id, title, content, creation date and a read flag.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

/**
 * 系统消息，isRead为0表示未读
 */
public class SystemMsg implements Serializable {
	private String id;
	private String title;
	private String content;
	private String createDate;
	/**
	 * isRead is an int, not a boolean, and reads 0 until set, so a message built without it counts
	 * as unread.
	 */
	private int isRead;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
