/*
 * Carries a user's sign-in summary: the signed-in count and continue count as strings, the
 * MyIntegra value as an int, and a TaskStatus list of TaskStatusEntity rows. Each row combines
 * record data (score, record type, record id, user id, creation date, task name) with status data
 * (IsCompleted as an int, CompleteNumber, integral, task code, and task number as a string). Every
 * member is a plain setter or getter that stores or returns a value unchanged, and both the class
 * and its rows are Serializable.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;
import java.util.List;

public class TaskResult implements Serializable {

    /**
     * Both counts are Strings, so any numeric use needs parsing by the caller, and null means
     * never set.
     */
    private String signedInNumber;
    private String continueNumber;
    private int MyIntegra;
    /**
     * The list is kept as given; getTaskStatus returns the same reference, or null when it was
     * never set.
     */
    private List<TaskStatusEntity> TaskStatus;

    public String getSignedInNumber() {
        return signedInNumber;
    }

    public void setSignedInNumber(String signedInNumber) {
        this.signedInNumber = signedInNumber;
    }

    public String getContinueNumber() {
        return continueNumber;
    }

    public void setContinueNumber(String continueNumber) {
        this.continueNumber = continueNumber;
    }

    public void setMyIntegra(int MyIntegra) {
        this.MyIntegra = MyIntegra;
    }

    public void setTaskStatus(List<TaskStatusEntity> TaskStatus) {
        this.TaskStatus = TaskStatus;
    }

    public int getMyIntegra() {
        return MyIntegra;
    }

    public List<TaskStatusEntity> getTaskStatus() {
        return TaskStatus;
    }

    /**
     * A non-static inner class: every instance is tied to an enclosing TaskResult and can only be
     * built through one (outer.new TaskStatusEntity()). Serializing a row also writes that
     * enclosing TaskResult.
     */
    public class TaskStatusEntity implements Serializable{
        private int score;
        private String createDate;
        private String recordType;
        private String taskName;
        private String integralRecordId;
        private String userId;

        private boolean isNewRecord;

        /**
         * IsCompleted is an int rather than a boolean, so its getter returns the raw number and
         * the meaning of each value is left to the code that reads it.
         */
        private int IsCompleted;
        private String name;
        /**
         * taskNumber is a String here while CompleteNumber is an int, so comparing the two needs a
         * conversion.
         */
        private String taskNumber;
        private String taskCode;
        private int CompleteNumber;
        private int integral;

        public void setIsCompleted(int IsCompleted) {
            this.IsCompleted = IsCompleted;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTaskNumber(String taskNumber) {
            this.taskNumber = taskNumber;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public void setCompleteNumber(int CompleteNumber) {
            this.CompleteNumber = CompleteNumber;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getIsCompleted() {
            return IsCompleted;
        }

        public String getName() {
            return name;
        }

        public String getTaskNumber() {
            return taskNumber;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public int getCompleteNumber() {
            return CompleteNumber;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegralRecordId(String integralRecordId) {
            this.integralRecordId = integralRecordId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getIntegralRecordId() {
            return integralRecordId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public int getScore() {
            return score;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getTaskName() {
            return taskName;
        }

    }
}
