/*
 * Describes one task as a Serializable bean: its id, name, type, description, rule, number, score,
 * code, user type, creation date as a string, and a new-record flag. Each field has one setter and
 * one getter that store and return it unchanged, so no date parsing or range check happens here.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the default identifier from the class shape,
 * and adding or removing a field changes the serialized form.
 */
public class TaskDetailResult implements Serializable{

    private String createDate;
    private boolean isNewRecord;
    private String taskDescribe;
    private String taskId;
    private String taskName;
    private int taskNumber;
    private String taskRule;
    private String taskType;
    private String userType;
    private String code;
    private int taskScore;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskScore(int taskScore) {
        this.taskScore = taskScore;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getTaskId() {
        return taskId;
    }

    public int getTaskScore() {
        return taskScore;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Reads isNewRecord, which is false until setIsNewRecord is called; likewise taskNumber and
     * taskScore read 0 and the String fields read null when never set.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public String getUserType() {
        return userType;
    }

    public String getCode() {
        return code;
    }
}
