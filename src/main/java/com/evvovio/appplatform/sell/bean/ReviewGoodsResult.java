/*
 * Gson target for the review list reply; the paging key here is pageInfo, while the order and
 * coupon replies use pageinfo.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.PageInfo;

import java.util.List;

/**
 * 我的评价接口(ReviewGoodsList)的应答
 */
public class ReviewGoodsResult {

	private List<ReviewGoods> reviewList;
	private PageInfo pageInfo;

	public List<ReviewGoods> getReviewList() {
		return reviewList;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
