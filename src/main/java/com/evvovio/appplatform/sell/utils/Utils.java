/*
 * Extends the common Utils with two mall helpers: a check over an order's goods and a countdown to
 * an end time.
 */
package com.evvovio.appplatform.sell.utils;

import com.evvovio.appplatform.common.bean.GoodsItem;

import java.util.Date;
import java.util.List;

/**
 * 商城模块的工具: 服务器地址、按类名跳转、请求失败提示等同通用工具
 */
public class Utils extends com.evvovio.appplatform.common.utils.Utils {

	/**
	 * 订单中是否有商品已申请退货
	 */
	public static boolean exist(List<GoodsItem> goodsList) {
		for (GoodsItem item : goodsList) {
			// Stops at the first item with a nonzero value; an empty list gives false.
			if (item.getTuiHuo() != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 距结束时间的剩余时间
	 */
	public static String getTimeReminder(String endTime) {
		return SalesPromote.calculateTime(new Date(), endTime);
	}
}
