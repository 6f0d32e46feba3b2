/*
 * Holds one diagnosis record. Each type field has a matching label field. The getters for these
 * pairs, and getDiagnosisType, return the placeholder 请选择 in place of null, so a form can show the
 * prompt directly. id, userId, doctorId and diagnosisTime come back unchanged and may be null.
 */
package com.evtanor.yitangty.model;

/**
 * 诊断描述
 */
public class Case {
	/**
	 * Reads the raw fields, so an unset type prints as null here while its getter gives 请选择.
	 */
	public String toString() {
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

	/**
	 * Unlike the type getters, id has no placeholder.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * A stored value equal to 请选择 and an unset one return the same string, so callers cannot tell
	 * them apart through this getter.
	 */
	public String getDiabetesType() {
		if (diabetesType == null) {
			return "请选择";
		} else {
			return diabetesType;
		}
	}

	/**
	 * Storing null brings back the placeholder result of getDiabetesType.
	 */
	public void setDiabetesType(String diabetesType) {
		this.diabetesType = diabetesType;
	}

	public String getDiabetesTypeLabel() {
		if (diabetesTypeLabel == null) {
			return "请选择";
		} else {
			return diabetesTypeLabel;
		}
	}

	public void setDiabetesTypeLabel(String diabetesTypeLabel) {
		this.diabetesTypeLabel = diabetesTypeLabel;
	}


	public String getConcurrentType() {
		if (concurrentType == null) {
			return "请选择";
		} else {
			return concurrentType;
		}
	}

	public void setConcurrentType(String concurrentType) {
		this.concurrentType = concurrentType;
	}

	public String getConcurrentTypeLabel() {
		if (concurrentTypeLabel == null) {
			return "请选择";
		} else {
			return concurrentTypeLabel;
		}
	}

	public void setConcurrentTypeLabel(String concurrentTypeLabel) {
		this.concurrentTypeLabel = concurrentTypeLabel;
	}

	public String getHealthType() {

		if (healthType == null) {
			return "请选择";
		} else {
			return healthType;
		}
	}

	public void setHealthType(String healthType) {
		this.healthType = healthType;
	}

	public String getHealthTypeLabel() {
		if (healthTypeLabel == null) {
			return "请选择";
		} else {
			return healthTypeLabel;
		}
	}

	public void setHealthTypeLabel(String healthTypeLabel) {
		this.healthTypeLabel = healthTypeLabel;
	}

	public String getSolutionType() {
		if (solutionType == null) {
			return "请选择";
		} else {
			return solutionType;
		}
	}

	public void setSolutionType(String solutionType) {
		this.solutionType = solutionType;
	}

	public String getSolutionTypeLabel() {
		if (solutionTypeLabel == null) {
			return "请选择";
		} else {
			return solutionTypeLabel;
		}
	}

	public void setSolutionTypeLabel(String solutionTypeLabel) {
		this.solutionTypeLabel = solutionTypeLabel;
	}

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
	 * Returns the raw string with no placeholder, so callers must handle null.
	 */
	public String getDiagnosisTime() {
		return diagnosisTime;
	}

	public void setDiagnosisTime(String diagnosisTime) {
		this.diagnosisTime = diagnosisTime;
	}

	/**
	 * Follows the same placeholder rule, though diagnosisType has no label field.
	 */
	public String getDiagnosisType() {
		if (diagnosisType == null) {
			return "请选择";
		} else {
			return diagnosisType;
		}
	}

	public void setDiagnosisType(String diagnosisType) {
		this.diagnosisType = diagnosisType;
	}

	/**
	 * The fields come after the methods. All are strings, including the ids and the diagnosis
	 * time.
	 */
	private String id;
	private String diabetesType;
	private String diabetesTypeLabel;
	private String concurrentType;
	private String concurrentTypeLabel;
	private String healthType;
	private String healthTypeLabel;
	private String solutionType;
	private String solutionTypeLabel;
	private String userId;
	private String doctorId;
	private String diagnosisTime;
	private String diagnosisType;

}
