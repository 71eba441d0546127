package com.evvovio.framework.volley;

/**
 * A failed request: mStatus is the server's status code, NETWORK_ERROR when no answer came
 * and PARSE_ERROR when the answer could not be read.
 */
public class VolleyError extends Exception {

	/**
	 * These are negative, so they differ from the success status 1 that the server sends.
	 */
	public static final int NETWORK_ERROR = -1;

	public static final int PARSE_ERROR = -2;

	public int mStatus;

	/**
	 * This repeats getMessage() as a public field; both come from the same constructor argument.
	 */
	public String message;

	public VolleyError(int status, String message) {
		super(message);
		this.mStatus = status;
		this.message = message;
	}
}
