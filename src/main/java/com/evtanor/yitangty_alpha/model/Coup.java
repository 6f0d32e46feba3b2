/*
 * Serializable holder for one post with its author data and counters. The counts are primitive
 * ints and the date is a long, so an unset value reads as 0; the String fields read as null. Each
 * setter stores its argument unchanged, and each getter returns the field as it is. Its author
 * fields match those in Comment.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared; the JVM derives one from the fields, so changing them breaks
 * reading older serialized copies.
 */
public class Coup implements Serializable {

    private String id;
    private String sex;// 用户性别
    private String content;
    /**
     * Counts are ints with no bounds checks, so any value a caller sets, including a negative one,
     * is kept.
     */
    private int commentNum;
    private String preShow;
    private String userId;
    private String userPhoto;
    private String knowledgeDetailsId;
    private String userName;
    /**
     * A primitive long, so it reads as 0 when never set.
     */
    private long createDate;
    private int praiseNum;
    private String userType;
    private String professionLabel;
    private String profession;
    private String knowledgeDetailsTitle;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKnowledgeDetailsTitle() {
        return knowledgeDetailsTitle;
    }

    public void setKnowledgeDetailsTitle(String knowledgeDetailsTitle) {
        this.knowledgeDetailsTitle = knowledgeDetailsTitle;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Stores the value as given; the count is not incremented here, so the caller computes the new
     * total.
     */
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

    /**
     * Returns null if never set; there is no default text.
     */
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

    public String getProfessionLabel() {
        return professionLabel;
    }

    public void setProfessionLabel(String professionLabel) {
        this.professionLabel = professionLabel;
    }
}
