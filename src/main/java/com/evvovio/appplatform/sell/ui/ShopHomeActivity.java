/*
 * Keeps one static list for the whole process; the getter returns that same live list, so callers
 * add to it and read it directly.
 */
package com.evvovio.appplatform.sell.ui;

import com.evvovio.appplatform.sell.bean.GoodDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城的待下单商品: 立即购买的商品放在这里, 由下单界面读取
 */
public class ShopHomeActivity {

	private static final List<GoodDetail> goodsItems = new ArrayList<GoodDetail>();

	public static List<GoodDetail> getGoodsItems() {
		return goodsItems;
	}
}
