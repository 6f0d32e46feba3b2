/*
 * Holds one chat message: its timestamp, text and type, with the names and photos of both the user
 * and the target, so one stored message carries the display data for both sides. Serializable, so
 * a whole message can go through Java serialization.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class ChatHistory implements Serializable {
	
	/**
	 * The timestamp is kept as a string; this class does not parse or order it.
	 */
	private String timestamp;
	private String msg;
	private String type;
	private String userId;
	private String nickName;
	private String photo;
	private String targetNickName;
	private String targetPhoto;
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setTargetPhoto(String targetPhoto) {
		this.targetPhoto = targetPhoto;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTargetNickName(String targetNickName) {
		this.targetNickName = targetNickName;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getNickName() {
		return nickName;
	}
	public String getUserId() {
		return userId;
	}
	public String getTargetPhoto() {
		return targetPhoto;
	}
	public String getType() {
		return type;
	}
	public String getTargetNickName() {
		return targetNickName;
	}
	public String getMsg() {
		return msg;
	}
	public String getPhoto() {
		return photo;
	}
	

}
