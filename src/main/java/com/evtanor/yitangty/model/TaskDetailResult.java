/*
 * Describes a single task through eleven fields with plain accessors: name, type, code, id, rule,
 * description, user type and creation date as Strings, taskNumber and taskScore as ints, and the
 * isNewRecord flag. Nothing is derived or checked, and values come back exactly as set, with
 * Strings null and ints 0 until assigned.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class TaskDetailResult implements Serializable {

    private String taskDescribe;
    private String userType;
    /**
     * createDate is kept as a String, not a date type, so no format is enforced and any ordering
     * or comparison needs parsing elsewhere.
     */
    private String createDate;
    /**
     * taskNumber and taskScore are separate ints, and no relation between them is checked.
     */
    private int taskNumber;
    private int taskScore;
    /**
     * Exposed through setIsNewRecord and isIsNewRecord, so JavaBeans introspection reports the
     * property as isNewRecord.
     */
    private boolean isNewRecord;
    private String taskType;
    private String taskId;
    private String taskName;
    private String taskRule;
    private String code;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskScore(int taskScore) {
        this.taskScore = taskScore;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public String getCode() {
        return code;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public String getUserType() {
        return userType;
    }
}
