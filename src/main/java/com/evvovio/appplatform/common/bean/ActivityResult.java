/*
 * Wraps one draw result in a single ActivityInfo field.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 抽奖(getActiveInfosopen)的应答
 */
public class ActivityResult {

	private ActivityInfo actresult;

	public ActivityInfo getActresult() {
		return actresult;
	}
}
