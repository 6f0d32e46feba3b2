/*
 * Bundles the int MyIntegra, two sign-in counters held as Strings and a list of TaskStatusEntity
 * records, each carrying task name, code, score, integral and completion fields. TaskStatusEntity
 * is an inner, non-static class, so each entity is tied to an enclosing TaskResult instance and
 * cannot be created without one. Setters store references as given, the list included, and nothing
 * is computed across fields.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;
import java.util.List;

public class TaskResult implements Serializable {

    private int MyIntegra;
    /**
     * The list is kept by reference: setTaskStatus does not copy, so later changes to the caller's
     * list show through getTaskStatus, and it reads null until set.
     */
    private List<TaskStatusEntity> TaskStatus;

    /**
     * signedInNumber and continueNumber are Strings while MyIntegra is an int, so unset counters
     * read null rather than 0.
     */
    private String signedInNumber;
    private String continueNumber;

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
     * Because this is an inner class that implements Serializable, serializing an entity also
     * writes its implicit reference to the enclosing TaskResult, which is itself Serializable.
     */
    public class TaskStatusEntity implements Serializable {

        /**
         * IsCompleted is an int rather than a boolean, so it can hold any value; the class defines
         * no meaning for it.
         */
        private int IsCompleted;
        private String integralRecordId;
        private String taskName;
        private boolean isNewRecord;
        private int score;
        private String userId;
        private String createDate;
        private String name;
        /**
         * taskNumber is a String while CompleteNumber is an int, so comparing the two needs
         * taskNumber parsed first, and the class never does this.
         */
        private String taskNumber;
        private String recordType;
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
