/*
 * Null-safe string checks and a regex test for decimal input.
 */
package com.evtanor.yitangty.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNullOrEmpty(String str) {
		// Same result as isEmpty: whitespace-only text is not empty.
		return isEmpty(str);
	}

	/** 输入的数值，如 "5"、"5."、"5.6"、".6"；空串或单独的 "." 不是 */
	public static boolean isNumber(String str) {
		// Signs, spaces and a second dot fail, e.g. "-5", " 5" and "5.6.7".
		return str != null && str.matches("\\d+\\.?\\d*|\\.\\d+");
	}
}
