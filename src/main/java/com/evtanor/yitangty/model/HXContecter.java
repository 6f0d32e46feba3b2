/*
 * A serializable pair of chat participants: the current side's mobile, nickname and photo, and the
 * same three fields for the other side, prefixed with target.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

/**
 * 聊天双方信息
 */
public class HXContecter implements Serializable {
	/**
	 * Fields without the target prefix describe this side. Viewing the chat from the other side
	 * means swapping each pair, such as userMobile with targetMobile.
	 */
	private String userMobile;
	private String nickName;
	private String photo;
	private String targetMobile;
	private String targetNickName;
	private String targetPhoto;

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTargetMobile() {
		return targetMobile;
	}

	public void setTargetMobile(String targetMobile) {
		this.targetMobile = targetMobile;
	}

	public String getTargetNickName() {
		return targetNickName;
	}

	public void setTargetNickName(String targetNickName) {
		this.targetNickName = targetNickName;
	}

	public String getTargetPhoto() {
		return targetPhoto;
	}

	public void setTargetPhoto(String targetPhoto) {
		this.targetPhoto = targetPhoto;
	}
}
