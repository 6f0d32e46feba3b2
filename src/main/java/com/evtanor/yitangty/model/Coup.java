/*
 * Holds one list item: its author, content, counts, and the id and title of the knowledge entry it
 * belongs to. Serializable, so an item can be passed on whole through Java serialization. It
 * shares most fields with CoupDetail, which adds the viewer's praise and collect flags and the
 * list of praisers. Here only the counts are kept.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class Coup implements Serializable {

    private String preShow;   //免费预览标记
    private String id;
    private String knowledgeDetailsTitle;  //主题
    /**
     * The counts are ints and stay 0 when not set.
     */
    private int    commentNum;
    private String userType;
    private String userPhoto;
    private int    praiseNum;
    /**
     * knowledgeDetailsId and knowledgeDetailsTitle together point to the entry this item sits
     * under. CoupDetail has the same id field but names its title field title.
     */
    private String knowledgeDetailsId;
    private String userName;
    private String content;
    private String userId;
    private String profession;
    /**
     * Stored as a long; this class does not convert it.
     */
    private long   createDate;
    private String professionLabel;

    /**
     * Declared apart from the other fields, but it is a plain string like them.
     */
    private String sex;

    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the knowledgeDetailsTitle
     * @see #knowledgeDetailsTitle
     */
    public String getKnowledgeDetailsTitle() {
        return knowledgeDetailsTitle;
    }
    /**
     * @param knowledgeDetailsTitle the knowledgeDetailsTitle to set
     * @see #knowledgeDetailsTitle
     */
    public void setKnowledgeDetailsTitle(String knowledgeDetailsTitle) {
        this.knowledgeDetailsTitle = knowledgeDetailsTitle;
    }
    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
    public void setPreShow(String preShow) {
        this.preShow = preShow;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
    public void setKnowledgeDetailsId(String knowledgeDetailsId) {
        this.knowledgeDetailsId = knowledgeDetailsId;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
    public int getPraiseNum() {
        return praiseNum;
    }
    public String getId() {
        return id;
    }
    public String getContent() {
        return content;
    }
    public int getCommentNum() {
        return commentNum;
    }
    public String getPreShow() {
        return preShow;
    }
    public String getUserId() {
        return userId;
    }
    public String getUserPhoto() {
        return userPhoto;
    }
    public String getKnowledgeDetailsId() {
        return knowledgeDetailsId;
    }
    public String getUserName() {
        return userName;
    }
    public long getCreateDate() {
        return createDate;
    }
    public String getUserType() {
        return userType;
    }
	/**
	 * Set separately from profession; neither getter derives one from the other.
	 */
	public String getProfessionLabel() {
		return professionLabel;
	}
	public void setProfessionLabel(String professionLabel) {
		this.professionLabel = professionLabel;
	}


}
