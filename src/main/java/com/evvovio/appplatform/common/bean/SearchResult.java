/*
 * Wraps the search hits in received order.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 搜索接口(getAppSearch)的应答
 */
public class SearchResult {

	private List<CommonInfo> resultList;

	public List<CommonInfo> getResultList() {
		return resultList;
	}
}
