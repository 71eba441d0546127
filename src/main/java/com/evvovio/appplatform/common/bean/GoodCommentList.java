/*
 * One page of product reviews with its PageInfo.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 商品评价接口的应答: 评价和分页
 */
public class GoodCommentList {

	private List<GoodComment> evaluateslist;
	private PageInfo pageinfo;

	public List<GoodComment> getEvaluateslist() {
		return evaluateslist;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}
}
