/*
 * Holds one comment: its text, its author's details and links by id to other items. Serializable,
 * so a whole comment can go through Java serialization. Every field is a string except createDate.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class Comment implements Serializable {

	/**
	 * Same name as the JPushMessge property that JPushMessgeDao stores in its wid column.
	 */
	private String wonderfulOpinionId;
	private String id;
	private String content;
	private String commentUserType;
	private String userPhoto;
	private String userName;
	private String pid;
	/**
	 * A long, unlike the string fields; this class sets no unit for it.
	 */
	private long createDate;
	private String commentUserId;
	
	private String profession;
	/**
	 * A string flag; getDelflag returns it as stored, or null if it was never set.
	 */
	private String delflag;
	private String sex;
	
	/**
	 * profession and professionLabel are set independently; neither getter derives one from the
	 * other.
	 */
	private String professionLabel;
	public String getProfessionLabel() {
		return professionLabel;
	}
	public void setProfessionLabel(String professionLabel) {
		this.professionLabel = professionLabel;
	}
	
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDelflag() {
		return delflag;
	}
	public void setDelflag(String delflag) {
		this.delflag = delflag;
	}

	
	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setWonderfulOpinionId(String wonderfulOpinionId) {
		this.wonderfulOpinionId = wonderfulOpinionId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCommentUserType(String commentUserType) {
		this.commentUserType = commentUserType;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}
	public String getWonderfulOpinionId() {
		return wonderfulOpinionId;
	}
	public String getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public String getCommentUserType() {
		return commentUserType;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public String getUserName() {
		return userName;
	}
	public String getPid() {
		return pid;
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getCommentUserId() {
		return commentUserId;
	}

}
