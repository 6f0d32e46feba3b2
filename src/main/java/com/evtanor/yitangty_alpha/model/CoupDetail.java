/*
 * Serializable holder for a post's detail view, including the praise entries in a nested Praise
 * list. The isPraise, isPublish and isCollect states are ints, not booleans, so any int is
 * accepted, and they read as 0 when unset. getIsMywfId is the only getter that replaces null,
 * returning "". The list is stored and returned as the same reference.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and any field change
 * alters it.
 */
public class CoupDetail implements Serializable {

    private String id;
    private String title;
    private String preShow;
    private String content;
    private long createDate;
    private int praiseNum;
    private int commentNum;
    private String userId;
    private String userName;
    private String userPhoto;
    private String userType;
    /**
     * Held as ints, so callers compare against specific numbers; an unset value is 0.
     */
    private int isPraise;
    private int isPublish;
    private int isCollect;
    private String isMywfId;
    private String professionLabel;
    private String profession;
    private String knowledgeDetailsId;
    /**
     * For the whole object to serialize, the List implementation and each Praise in it must be
     * serializable.
     */
    private List<Praise> list;
    private String sex;// 用户性别

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPreShow(String preShow) {
        this.preShow = preShow;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setList(List<Praise> list) {
        this.list = list;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMywfId(String isMywfId) {
        this.isMywfId = isMywfId;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPreShow() {
        return preShow;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Returns the stored reference, or null if setList was never called; callers that iterate must
     * check for null.
     */
    public List<Praise> getList() {
        return list;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getUserType() {
        return userType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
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

    /**
     * A null id becomes "", so a caller can call isEmpty() without a null check, but an unset id
     * and an empty one look the same.
     */
    public String getIsMywfId() {
        return isMywfId == null ? "" : isMywfId;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public String getProfessionLabel() {
        return professionLabel;
    }

    public void setProfessionLabel(String professionLabel) {
        this.professionLabel = professionLabel;
    }


    /**
     * Static nested class, so an instance can be made without a CoupDetail; it implements
     * Serializable so that list elements can be written with the outer object.
     */
    public static class Praise implements Serializable {
        private String userId;
        private String photo;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
