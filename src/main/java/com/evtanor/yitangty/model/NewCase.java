/*
 * Holds one case record of seven String fields. Four getters turn a missing value into an empty
 * string, while id, userId and diagnosisTime are returned as stored and can be null.
 */
package com.evtanor.yitangty.model;

public class NewCase {

    private String id;
    private String diabetesType;
    private String concurrentType;
    private String solutionType;
    private String userId;
    private String healthType;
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

    public String getDiabetesType() {
        // Setters keep null as given, so the substitution happens on read: after
        // setDiabetesType(null), getDiabetesType() returns "" rather than null, and
        // concurrentType, solutionType and healthType follow the same rule.
        return diabetesType==null?"":diabetesType;
    }

    public String getConcurrentType() {
        return concurrentType==null?"":concurrentType;
    }

    public String getSolutionType() {
        return solutionType==null?"":solutionType;
    }

    public String getUserId() {
        return userId;
    }

    public String getHealthType() {
        return healthType==null?"":healthType;
    }

    public String getDiagnosisTime() {
        // There is no fallback here, so an unset diagnosisTime returns null and callers must check
        // before using it.
        return diagnosisTime;
    }
}
