/*
 * Classifies the current moment against optional start and end times, and formats the time left
 * until a target. Both rely on parse.
 */
package com.evvovio.appplatform.sell.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 活动倒计时: 按当前时间判断活动未开始、进行中或已结束, 算出剩余时间
 */
public class SalesPromote {

	public interface OnTimerStatusChangeListener {
		void onFinished();

		void onStarting();

		void onUnbegin();
	}

	/**
	 * 时间格式yyyy-MM-dd HH:mm:ss; 没有开始(结束)时间的不限
	 */
	public static void monitorTimer(Date now, String start, String end, OnTimerStatusChangeListener listener) {
		// A missing start parses to now itself, and now.before(now) is false, so such an event is
		// never unbegun; likewise a missing end never finishes it.
		if (now.before(parse(start, now))) {
			listener.onUnbegin();
		} else if (now.after(parse(end, now))) {
			listener.onFinished();
		} else {
			listener.onStarting();
		}
	}

	/**
	 * 距target的剩余时间, 如"2天03:04:05"; 没有时间或已过时为空串
	 */
	public static String calculateTime(Date now, String target) {
		// Integer division drops the milliseconds, so less than one full second left also gives an
		// empty string.
		long left = (parse(target, now).getTime() - now.getTime()) / 1000;
		if (left <= 0) {
			return "";
		}
		// E.g. 183845 seconds left is 2 whole days, and the remaining 11045 seconds give 03:04:05,
		// so the result is 2天03:04:05; under one day the day part is dropped.
		return (left >= 86400 ? left / 86400 + "天" : "")
				+ String.format(Locale.CHINA, "%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60);
	}

	private static Date parse(String time, Date none) {
		if (time == null || time.isEmpty()) {
			return none;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return none;
		}
	}
}
