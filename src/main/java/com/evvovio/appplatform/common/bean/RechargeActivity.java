/*
 * One recharge promotion, with id and name; Serializable so lists of it can be passed with other
 * serialized data.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 充值活动
 */
public class RechargeActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String activityid;
	private String name;

	public String getActivityid() {
		return activityid;
	}

	public String getName() {
		return name;
	}
}
