package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

/**
 * Serializable holder for one comment and its author's display data. Most values are Strings, so
 * they default to null until set; createDate is a primitive long and defaults to 0. The getters
 * and setters pass values through unchanged.
 */
public class Comment implements Serializable {
    private String wonderfulOpinionId;
    private String id;
    private String content;
    private String commentUserType;
    private String userPhoto;
    private String userName;
    private String pid;
    /**
     * A primitive long, so an unset date reads as 0, not null.
     */
    private long createDate;
    private String commentUserId;
    private String professionLabel;
    private String profession;
    /**
     * Kept as a String, so checks on it must use equals and handle null when the value was never
     * set.
     */
    private String delflag;//删除标记
    private String sex;// 用户性别

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the raw value, which is null if never set; call equals on a constant, not on this
     * value.
     */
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

    /**
     * Plain pass-through getters follow; none substitute a default for null.
     */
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

    public String getProfessionLabel() {
        return professionLabel;
    }

    public void setProfessionLabel(String professionLabel) {
        this.professionLabel = professionLabel;
    }
}
