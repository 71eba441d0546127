/*
 * Wraps the list of investment areas; null when absent.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 招商区域(mall_getInvestmentAreas)的应答
 */
public class AreaResult {

	private List<AreaList> areaList;

	public List<AreaList> getAreaList() {
		return areaList;
	}
}
