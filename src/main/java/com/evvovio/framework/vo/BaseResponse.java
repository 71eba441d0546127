package com.evvovio.framework.vo;

/**
 * The part every server answer has: status 1 is success, any other value an error with msg.
 */
public class BaseResponse {

	/**
	 * Compare status with this. An unset status stays 0, so it counts as an error.
	 */
	public static final int STATUS_OK = 1;

	private int status;

	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
