/*
 * Wraps one MallGoodsBean under the field name mallHomeTelemplate.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 商城首页商品(getMallGoodsListHome)的应答
 */
public class MallGoodsResult {

	private MallGoodsBean mallHomeTelemplate;

	public MallGoodsBean getMallHomeTelemplate() {
		return mallHomeTelemplate;
	}
}
