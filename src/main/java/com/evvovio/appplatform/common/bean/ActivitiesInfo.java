/*
 * A user's standing in a lottery activity as received from the server; every field is read-only.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 用户在抽奖活动中的情况: 已中奖的sn和奖品, 剩余次数, 活动说明和活动页地址
 */
public class ActivitiesInfo {

	/** 已中奖时为奖品sn, 否则为空串 */
	private String sn;
	private String prizesInfo;
	private String activityInfo;
	private String activityUrl;
	/**
	 * Remaining draws; reads 0 when absent from the data.
	 */
	private int againCount;

	public String getSn() {
		return sn;
	}

	public String getPrizesInfo() {
		return prizesInfo;
	}

	public String getActivityInfo() {
		return activityInfo;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public int getAgainCount() {
		return againCount;
	}
}
