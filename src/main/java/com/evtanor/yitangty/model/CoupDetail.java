/*
 * Holds the full view of one item: author, content, title, counts, the viewer's praise and collect
 * flags, publish flags, and the list of users who praised it. Serializable, along with its nested
 * Praise type, because Java serialization needs the list elements to be serializable too. Getters
 * and setters pass values through unchanged, except getIsMywfId, which turns null into an empty
 * string.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;
import java.util.List;

public class CoupDetail implements Serializable {

    private String id;
    /**
     * isPraise and isCollect are int flags that stay 0 when never set; this class gives no meaning
     * to other values.
     */
    private int    isPraise;
    private int    praiseNum;
    private int    commentNum;
    private String userType;
    private int    isCollect;
    /**
     * Holds the praisers in the order given. setList stores the caller's list and getList returns
     * that same reference, so a change made through either side shows in both.
     */
    private List<Praise> list;
    private String userPhoto;
    private String userName;
    private String content;
    private String preShow;
    private String knowledgeDetailsId;
    /**
     * Plays the role that knowledgeDetailsTitle plays in Coup.
     */
    private String title;
    private String userId;
    private long   createDate;


    /**
     * Kept as a string while isPublish is an int, so the two are tested differently.
     */
    private String isMywfId;   //isMywfId=1已发布
    private int isPublish;   //是否已发布到山知岛
    private String profession;
    
    private String professionLabel;
    
    public String getProfession() {
            return profession;
    }

    public String getProfessionLabel() {
		return professionLabel;
	}
	public void setProfessionLabel(String professionLabel) {
		this.professionLabel = professionLabel;
	}
    
    public void setProfession(String profession) {
            this.profession = profession;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    /**
     * Sits among the methods but is an ordinary instance field.
     */
    private String sex;




    public void setPreShow(String preShow) {
        this.preShow = preShow;
    }
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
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
    /**
     * @param isMywfId the isMywfId to set
     * @see #isMywfId
     */
    public void setIsMywfId(String isMywfId) {
        this.isMywfId = isMywfId;
    }
    /**
     * @param isPublish
     * @see #isPublish
     */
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
     * java.util.List here is the same type as the imported List.
     */
    public java.util.List<Praise> getList() {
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
     * @return the isMywfId, or an empty string if unset
     * @see #isMywfId
     */
    public String getIsMywfId() {
        // Returning empty instead of null lets callers call equals on the result directly:
        // getIsMywfId().equals("1") is false when the field is unset, rather than throwing.
        if(isMywfId==null){
            return "";
        }
        return isMywfId;
    }
    /**
     * @return
     * @see #isPublish
     */
    public int getIsPublish() {
        return isPublish;
    }

    /**
     * Holds one praiser's user id and photo. Being static, it needs no enclosing CoupDetail and
     * serializes on its own.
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
