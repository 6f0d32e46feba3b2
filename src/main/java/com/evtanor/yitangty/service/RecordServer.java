/*
 * Process-wide singleton that maps measurement-period codes to their names from the suger_data
 * string array.
 */
package com.evtanor.yitangty.service;

import android.content.Context;

import com.evtanor.yitangty.R;

public class RecordServer {

	private static RecordServer mInstance;
	/** 测量时段名称，下标即时段编号 "0".."8" */
	private String[] sugarTimes;

	private RecordServer(Context context) {
		// The array is loaded once from the context of the first getInstance call.
		sugarTimes = context.getResources().getStringArray(R.array.suger_data);
	}

	public static RecordServer getInstance(Context context) {
		if (mInstance == null) {
			synchronized (RecordServer.class) {
				if (mInstance == null) {
					mInstance = new RecordServer(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 根据测量时段编号返回时段名称，未知编号返回空串
	 */
	public String getSugarTime(String code) {
		// Compares the code with each index as text: "3" returns sugarTimes[3], while "03", null
		// or an index past the end return "".
		for (int i = 0; i < sugarTimes.length; i++) {
			if (String.valueOf(i).equals(code)) {
				return sugarTimes[i];
			}
		}
		return "";
	}
}
