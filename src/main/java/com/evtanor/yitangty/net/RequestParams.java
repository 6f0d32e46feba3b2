/*
 * Collects request parameters in three separate stores: string pairs, integer pairs kept as
 * strings, and files keyed by field name.
 */
package com.evtanor.yitangty.net;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数：字符串参数、整数参数和文件参数
 */
public class RequestParams {
	/**
	 * A list, so the same key can be added more than once and order is kept.
	 */
	private List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	private List<BasicNameValuePair> intParamsList = new ArrayList<BasicNameValuePair>();
	/**
	 * A LinkedHashMap keeps insertion order, so multipart file parts go out in the order they were
	 * added; reusing a key replaces the earlier file.
	 */
	public Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		paramsList.add(new BasicNameValuePair(key, value));
	}

	public void put(String key, int value) {
		intParamsList.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

	public void put(String key, File file) throws FileNotFoundException {
		// Rejects null and anything that is not a regular file, such as a directory, before it is
		// stored.
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		fileParams.put(key, file);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<BasicNameValuePair> getParamsList() {
		return paramsList;
	}

	public List<BasicNameValuePair> getIntParamsList() {
		return intParamsList;
	}
}
