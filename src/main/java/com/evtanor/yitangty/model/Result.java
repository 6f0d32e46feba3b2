/*
 * Holds two strings, a user id and a nickname, with plain getters and setters.
 */
package com.evtanor.yitangty.model;

/**
 * 好友申请中的申请人
 */
public class Result {
	private String userId;
	private String nickName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
