/*
 * Lighter case record than Case, with no label fields and no doctorId. Its four type getters
 * return "" for null, where Case returns "请选择". id, userId and diagnosisTime come back as stored
 * and may be null.
 */
package com.evtanor.yitangty_alpha.model;

public class NewCase {

    private String id;
    private String diabetesType;
    private String concurrentType;
    private String healthType;
    private String solutionType;
    private String userId;
    private String diagnosisTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    public void setConcurrentType(String concurrentType) {
        this.concurrentType = concurrentType;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHealthType(String healthType) {
        this.healthType = healthType;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public String getId() {
        return id;
    }

    /**
     * A null type becomes "", so callers can check isEmpty() without a null check.
     */
    public String getDiabetesType() {
        return diabetesType == null ? "" : diabetesType;
    }

    public String getConcurrentType() {
        return concurrentType == null ? "" : concurrentType;
    }

    public String getSolutionType() {
        return solutionType == null ? "" : solutionType;
    }

    public String getUserId() {
        return userId;
    }

    public String getHealthType() {
        return healthType == null ? "" : healthType;
    }

    /**
     * No substitution here; null is returned when the time was never set.
     */
    public String getDiagnosisTime() {
        return diagnosisTime;
    }
}
