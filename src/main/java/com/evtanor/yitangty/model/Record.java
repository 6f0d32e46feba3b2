/*
 * A serializable monitoring record. A type code selects the measurement, and up to three string
 * values hold its readings, along with remarks and separate time fields.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

/**
 * 监测记录：logType 1血糖 2血压 3体重指数 4验单 5糖化血红蛋白
 */
public class Record implements Serializable {
	private String id;
	private String logTime;
	/**
	 * logType is a string, so comparisons use the text "1" to "5", not ints.
	 */
	private String logType;
	/**
	 * What logVal1 to logVal3 mean depends on logType; this class does not define which values a
	 * type fills.
	 */
	private String logVal1;
	private String logVal2;
	private String logVal3;
	private String remarks;
	/**
	 * logTime, date and time are independent strings that this class does not keep in step, so
	 * setting one leaves the others unchanged.
	 */
	private String date;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getLogVal1() {
		return logVal1;
	}

	public void setLogVal1(String logVal1) {
		this.logVal1 = logVal1;
	}

	public String getLogVal2() {
		return logVal2;
	}

	public void setLogVal2(String logVal2) {
		this.logVal2 = logVal2;
	}

	public String getLogVal3() {
		return logVal3;
	}

	public void setLogVal3(String logVal3) {
		this.logVal3 = logVal3;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
