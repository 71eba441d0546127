/*
 * Checked exception that carries only a message, with no cause.
 */
package com.evvovio.framework.util;

/**
 * 数据解析失败
 */
public class ProcessException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessException(String message) {
		super(message);
	}
}
