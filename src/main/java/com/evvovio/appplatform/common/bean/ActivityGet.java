/*
 * Wraps the lottery activity state in a single ActivitiesInfo field.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 抽奖活动信息(getActiveInfos)的应答
 */
public class ActivityGet {

	private ActivitiesInfo activitiesInfo;

	public ActivitiesInfo getActivitiesInfo() {
		return activitiesInfo;
	}
}
