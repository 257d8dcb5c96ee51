/*
 * Formats the current time with one of the listed patterns, using a single shared formatter.
 */
package com.solsato.BaseFramework.libraries.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 简单格式化日期时间
 * 
 */
public class DateFormatter {

	public static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static String DATETIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
	public static String DATE_PATTERN = "yyyy-MM-dd";
	public static String YEAR_MONTH_PATTERN = "yyyy-MM";
	public static String MONTH_DAY_PATTERN = "MM-dd";
	public static String TIME_SECONDS_PATTERN = "HH:mm:ss";
	public static String TIME_MINUTE_PATTERN = "HH:mm";

	private static final SimpleDateFormat formatter = new SimpleDateFormat();

	public static String formatNow(String pattern) {
		// applyPattern resets the shared formatter on every call, so the result follows only the
		// pattern passed now. For example, TIME_MINUTE_PATTERN yields text in the form HH:mm.
		formatter.applyPattern(pattern);
		Calendar calendar = new GregorianCalendar();
		return formatter.format(calendar.getTime());
	}

}
