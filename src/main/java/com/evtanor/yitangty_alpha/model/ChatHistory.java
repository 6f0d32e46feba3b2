/*
 * Serializable holder for one chat record, with every value kept as a String and moved only
 * through setters and getters. The field names userId, nickName, photo, targetPhoto and
 * targetNickName match the message-key Strings in GlobleConstant.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it.
 */
public class ChatHistory implements Serializable {
    /**
     * Held as a String, so sorting by it compares text, not time: "9" sorts after "10".
     */
    private String timestamp;
    private String nickName;
    private String userId;
    private String targetPhoto;
    private String type;
    private String targetNickName;
    private String msg;
    private String photo;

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
