/*
 * Thin wrappers over fastjson for object parsing, list parsing and serialization.
 */
package com.evtanor.yitangty.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 与对象互转（fastjson）
 */
public class JsonUtil {

	/** 解析失败时返回 null */
	public static <T> T convertJsonToObject(String json, Class<T> cls) {
		try {
			// Any parse error is swallowed; a null json string also leads to null.
			return JSON.parseObject(json, cls);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> convertJsonToList(String json, Class<T> cls) {
		// Unlike convertJsonToObject, parse errors propagate to the caller here.
		return JSON.parseArray(json, cls);
	}

	public static String convertObjectToJson(Object object) {
		return JSON.toJSONString(object);
	}
}
