/*
 * Holds an int result and a message string. An unset result reads 0, the success value.
 */
package com.evtanor.yitangty.model;

/**
 * 下单结果：result为0表示成功
 */
public class HttpResult {
	private int result;
	private String msg;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
