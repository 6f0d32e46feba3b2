/*
 * Holds a server reply and turns its result into a typed value. A caller sets the reply fields and
 * cls, then calls init. init reads result through getResult as JSON text and parses it with
 * fastjson into resultObj. getResultObj returns null until init runs.
 */
package com.evtanor.yitangty.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * 服务器返回：{"status":..,"msg":..,"code":..,"result":..}，图表接口另带 low/normal/high/state/range/offset
 */
public class ResponeModel {
	private boolean status;
	private String msg;
	private String code;
	private Object result;
	private String low;
	private String normal;
	private String high;
	private String state;
	private String range;
	private String offset;

	/**
	 * cls, json and resultObj are not reply fields. cls must be set before init, or init keeps the
	 * raw result.
	 */
	private Class<?> cls;
	private String json;
	private Object resultObj;

	/**
	 * 按请求的 cls 解析 result：数组得到 List，对象得到 cls 的实例，未设 cls 时保留原值
	 */
	public void init() {
		// With no result or no cls, there is nothing to parse into, so resultObj gets whatever
		// object was set as result.
		if (result == null || cls == null) {
			resultObj = result;
		} else if (result instanceof JSONArray) {
			resultObj = JSON.parseArray(getResult(), cls);
		} else {
			resultObj = JSON.parseObject(getResult(), cls);
		}
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** result 的 JSON 文本 */
	public String getResult() {
		// A String is returned unchanged, and null stays null. Any other object, such as a
		// fastjson JSONObject, is written back to JSON text so init can parse it with cls.
		if (result == null || result instanceof String) {
			return (String) result;
		}
		return JSON.toJSONString(result);
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public Object getResultObj() {
		return resultObj;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setCls(Class<?> cls) {
		this.cls = cls;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getNormal() {
		return normal;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}
}
