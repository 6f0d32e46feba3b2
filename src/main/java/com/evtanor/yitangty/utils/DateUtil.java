/*
 * Static helpers around SimpleDateFormat and Calendar for parsing, formatting, zero padding and
 * whole-year age.
 */
package com.evtanor.yitangty.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/** 解析失败返回 null */
	public static Date parseDate(String date, String pattern) {
		try {
			// A new formatter on each call means no formatter instance is shared between threads.
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			// A null date or null pattern also comes back as null instead of an exception.
			return null;
		}
	}

	public static String formatDate(Date date, String pattern) {
		// Unlike parseDate, a null date is not caught here.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String getLong2FormatDate(long time, String pattern) {
		return formatDate(new Date(time), pattern);
	}

	public static String getCurrentTimeFormat(String pattern) {
		return getLong2FormatDate(System.currentTimeMillis(), pattern);
	}

	/** 年月日 */
	public static String getDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	/** 时分，不带秒 */
	public static String getTimeNo(Date date) {
		return formatDate(date, "HH:mm");
	}

	public static String getDateNoSecond(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm");
	}

	/** 补零到两位：5 -> "05" */
	public static String getZero(int i) {
		// 5 gives "05", while 12 gives "12".
		return i < 10 ? "0" + i : "" + i;
	}

	/** 周岁 */
	public static int getAge(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// If this year's day-of-year has not reached the birth day-of-year, the birthday has not
		// come yet, e.g. now 150 against birth 200 subtracts one.
		if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}
}
