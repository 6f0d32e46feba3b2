/*
 * Holds one patient case record. Nine getters (the four type and four label fields plus
 * diagnosisType) return the placeholder "请选择" instead of null, so callers never see null there.
 * id, userId, doctorId and diagnosisTime come back as stored, which may be null. toString prints
 * the raw fields, not the placeholder.
 */
package com.evtanor.yitangty_alpha.model;

public class Case {

    private String id;
    private String diabetesType;//糖尿病类型
    private String diabetesTypeLabel;//糖尿病类型自定义标注
    private String concurrentType;//并发症情况
    private String concurrentTypeLabel;//并发症自定义标注
    private String healthType;//综合健康情况
    private String healthTypeLabel;//综合健康评定自定义标注
    private String solutionType;//医师的解决方案
    private String solutionTypeLabel;//医师定制的解决方案自定义标注
    private String userId;//外键
    private String doctorId;//外键
    private String diagnosisTime;//确诊时间
    private String diagnosisType;//诊断类型

    /**
     * No substitution here; unset returns null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null field reads as "请选择"; a stored value that is itself "请选择" reads the same, so a caller
     * cannot tell "unset" from that text through the getter.
     */
    public String getDiabetesType() {
        return diabetesType == null ? "请选择" : diabetesType;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    /**
     * Label getters follow the same rule as the type getters: null becomes "请选择".
     */
    public String getDiabetesTypeLabel() {
        return diabetesTypeLabel == null ? "请选择" : diabetesTypeLabel;
    }

    public void setDiabetesTypeLabel(String diabetesTypeLabel) {
        this.diabetesTypeLabel = diabetesTypeLabel;
    }

    public String getConcurrentType() {
        return concurrentType == null ? "请选择" : concurrentType;
    }

    public void setConcurrentType(String concurrentType) {
        this.concurrentType = concurrentType;
    }

    public String getConcurrentTypeLabel() {
        return concurrentTypeLabel == null ? "请选择" : concurrentTypeLabel;
    }

    public void setConcurrentTypeLabel(String concurrentTypeLabel) {
        this.concurrentTypeLabel = concurrentTypeLabel;
    }

    public String getHealthType() {
        return healthType == null ? "请选择" : healthType;
    }

    public void setHealthType(String healthType) {
        this.healthType = healthType;
    }

    public String getHealthTypeLabel() {
        return healthTypeLabel == null ? "请选择" : healthTypeLabel;
    }

    public void setHealthTypeLabel(String healthTypeLabel) {
        this.healthTypeLabel = healthTypeLabel;
    }

    public String getSolutionType() {
        return solutionType == null ? "请选择" : solutionType;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    public String getSolutionTypeLabel() {
        return solutionTypeLabel == null ? "请选择" : solutionTypeLabel;
    }

    public void setSolutionTypeLabel(String solutionTypeLabel) {
        this.solutionTypeLabel = solutionTypeLabel;
    }

    /**
     * userId and doctorId have no placeholder, so a caller must handle null itself.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Unlike diagnosisType, the time has no placeholder and may return null.
     */
    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    /**
     * Substitutes "请选择" for null, like the type fields above.
     */
    public String getDiagnosisType() {
        return diagnosisType == null ? "请选择" : diagnosisType;
    }

    public void setDiagnosisType(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so an unset diabetesType prints as diabetesType='null' rather
        // than the placeholder the getter would return.
        return "Case{" +
                "id='" + id + '\'' +
                ", diabetesType='" + diabetesType + '\'' +
                ", diabetesTypeLabel='" + diabetesTypeLabel + '\'' +
                ", concurrentType='" + concurrentType + '\'' +
                ", concurrentTypeLabel='" + concurrentTypeLabel + '\'' +
                ", healthType='" + healthType + '\'' +
                ", healthTypeLabel='" + healthTypeLabel + '\'' +
                ", solutionType='" + solutionType + '\'' +
                ", solutionTypeLabel='" + solutionTypeLabel + '\'' +
                ", userId='" + userId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", diagnosisTime='" + diagnosisTime + '\'' +
                ", diagnosisType='" + diagnosisType + '\'' +
                '}';
    }
}
