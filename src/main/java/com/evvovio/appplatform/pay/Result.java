/*
 * Parses the key={value} result string of a payment into code, memo and result, and maps known
 * codes to a message for the user.
 */
package com.evvovio.appplatform.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝的支付结果: resultStatus={9000};memo={...};result={...}, 9000为支付成功
 */
public class Result {

	/**
	 * The lazy value ends at the first "}" that is followed by ";" or the end, e.g.
	 * "resultStatus={9000};memo={};result={x}" gives "9000", "" and "x".
	 */
	private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;|$)");

	private String resultCode = "";
	private String memo = "";
	private String result = "";

	public Result(String raw) {
		// A null input is treated as empty, which leaves all three fields as empty strings.
		Matcher matcher = PART.matcher(raw == null ? "" : raw);
		while (matcher.find()) {
			if ("resultStatus".equals(matcher.group(1))) {
				resultCode = matcher.group(2);
			} else if ("memo".equals(matcher.group(1))) {
				memo = matcher.group(2);
			} else if ("result".equals(matcher.group(1))) {
				result = matcher.group(2);
			}
		}
	}

	/** 结果码 */
	public String getResultCode() {
		return resultCode;
	}

	/** 给用户看的结果 */
	public String getResultStatus() {
		if ("9000".equals(resultCode)) {
			return "支付成功";
		} else if ("8000".equals(resultCode)) {
			return "支付结果确认中";
		} else if ("6001".equals(resultCode)) {
			return "支付已取消";
		} else if ("6002".equals(resultCode)) {
			return "网络连接出错";
		} else if ("4000".equals(resultCode)) {
			return "支付失败";
		}
		// Codes that are not listed here fall back to the server's memo.
		return memo;
	}

	public String getResult() {
		return result;
	}
}
