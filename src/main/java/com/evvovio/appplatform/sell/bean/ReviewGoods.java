/*
 * Read-only Gson holder; MyReviewAdapter shows goodsName as title, content as body and addTime as
 * time.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * 我评价过的商品和评价内容
 */
public class ReviewGoods {

	private String goodsName;
	private String content;
	private String addTime;

	public String getGoodsName() {
		return goodsName;
	}

	public String getContent() {
		return content;
	}

	public String getAddTime() {
		return addTime;
	}
}
