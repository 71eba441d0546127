/*
 * Formats chat timestamps: turns dates into text by pattern and shortens full message times to
 * month, day, hour and minute.
 */
package com.evvovio.appplatform.communication.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天用的时间工具
 */
public class UtilTools {

	private static final String FULL = "yyyy-MM-dd HH:mm:ss";

	public static String dateToStr(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 消息时间(yyyy-MM-dd HH:mm:ss)显示成 月-日 时:分, 认不出的原样显示 */
	public static String dateToStr1(String time) {
		if (time == null) {
			return "";
		}
		try {
			// Parses the full yyyy-MM-dd HH:mm:ss form and re-formats it; null gives an empty
			// string, and text that does not parse is returned unchanged.
			return dateToStr(new SimpleDateFormat(FULL, Locale.CHINA).parse(time), "MM-dd HH:mm");
		} catch (ParseException e) {
			return time;
		}
	}

	public static long getLongTime() {
		return System.currentTimeMillis();
	}
}
