/*
 * Maps a category's tag to an Intent for the screen that handles it, adds the extras that screen
 * reads, and also builds the article-list Intent for a portal section. Each Intent is built
 * through Utils.intentEPortal, so a class that is not in the app yields an Intent with no
 * component. A tag with no case gives null; every other path ends by adding the category name as
 * parentname.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;
import android.content.Intent;

import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.EPortalHomeInfo;

/**
 * 分类的跳转: 按分类的tag打开对应界面, 带上该界面读取的参数
 */
public class AppConfig {

	private static final String SELL_LIST = "com.evvovio.appplatform.sell.ui.SellCommonListActivity";
	private static final String GROUPON = "com.evvovio.appplatform.sell.ui.GrouponSummaryActivity";

	/**
	 * 没有对应界面的tag返回null
	 */
	public static Intent intentConfig(Category category, Context context) {
		Intent intent;
		switch (category.getTag()) {
		case AppGrobalVars.G_TAG_SMASHGOLDEGG:
			intent = activity(context, "com.evvovio.appplatform.common.ui.SmashGoldEggActivity", category);
			break;
		case AppGrobalVars.G_TAG_SCRATCH:
			intent = activity(context, "com.evvovio.appplatform.common.ui.ScratchActivity", category);
			break;
		case AppGrobalVars.G_TAG_CIRCLE:
			intent = activity(context, "com.evvovio.appplatform.common.ui.Circle", category);
			break;
		case AppGrobalVars.G_TAG_MERCHANTS:
			intent = Utils.intentEPortal(context, "com.evvovio.appplatform.common.ui.MerchantsActivity");
			break;
		case AppGrobalVars.G_TAG_ORDER:
			intent = Utils.intentEPortal(context, "com.evvovio.appplatform.sell.ui.OrderActivity");
			break;
		case AppGrobalVars.G_TAG_NEWGOODS:
			intent = sellList(context, AppGrobalVars.G_LISTVIEW_NEW);
			break;
		case AppGrobalVars.G_TAG_COUPON:
			intent = sellList(context, AppGrobalVars.G_LISTVIEW_COUPONS);
			break;
		case AppGrobalVars.G_TAG_GOODSLIST_OF_CLASSIFY:
			intent = sellList(context, AppGrobalVars.G_LISTVIEW_CLASSIFY);
			intent.putExtra("searchbean", category.getBindId());
			break;
		case AppGrobalVars.G_TAG_GOODSLIST_OF_BRAND:
			intent = sellList(context, 103);
			intent.putExtra("brandId", category.getBindId());
			break;
		case AppGrobalVars.G_TAG_STOREMAPLIST:
			intent = sellList(context, AppGrobalVars.G_LISTVIEW_COMPANYLIST);
			break;
		case AppGrobalVars.G_TAG_PRODUCTLIST:
			intent = sellList(context, AppGrobalVars.G_TAG_PRODUCTLIST);
			// typeId is parsed to an int here, so a bind id that is not a decimal number throws
			// NumberFormatException; navId carries the category id as text.
			intent.putExtra("typeId", Integer.parseInt(category.getBindId()));
			intent.putExtra("navId", String.valueOf(category.getCateId()));
			break;
		case AppGrobalVars.G_TAG_SECKILL:
			intent = groupon(context, category, AppGrobalVars.GOODSTYPE_SECKILL);
			break;
		case AppGrobalVars.G_TAG_LIMITBUY:
			intent = groupon(context, category, AppGrobalVars.GOODSTYPE_FLASHSALE);
			break;
		case AppGrobalVars.G_TAG_TUANGOODS:
			intent = groupon(context, category, AppGrobalVars.GOODSTYPE_GROUPPURCHASE);
			break;
		default:
			return null;
		}
		intent.putExtra("parentname", category.getCateName());
		return intent;
	}

	/** 抽奖活动: 活动id是分类绑定的id */
	private static Intent activity(Context context, String className, Category category) {
		Intent intent = Utils.intentEPortal(context, className);
		// The bound id is parsed as an int, so a non-numeric value throws NumberFormatException;
		// the groupon helper below passes it as a String instead.
		intent.putExtra("activityId", Integer.parseInt(category.getBindId()));
		return intent;
	}

	/**
	 * All list-screen intents share SELL_LIST and differ only in the list type extra and any
	 * extras the caller adds afterwards.
	 */
	private static Intent sellList(Context context, int type) {
		Intent intent = Utils.intentEPortal(context, SELL_LIST);
		intent.putExtra(AppGrobalVars.G_LISTVIEW_TYPE, type);
		return intent;
	}

	/**
	 * Seckill, flash-sale and group-buy tags share one summary screen; activity_type tells it
	 * which kind, and the bound id goes in unparsed.
	 */
	private static Intent groupon(Context context, Category category, String type) {
		Intent intent = Utils.intentEPortal(context, GROUPON);
		intent.putExtra("activityId", category.getBindId());
		intent.putExtra("activity_type", type);
		return intent;
	}

	/**
	 * 门户栏目的"更多"和介绍: 打开该栏目分类的文章列表
	 */
	public static Intent intentEPortal(EPortalHomeInfo info, Context context) {
		// The list type is always the article type, so the list screen shows articles for the
		// section's category id.
		Intent intent = Utils.intentEPortal(context, "com.evvovio.appplatform.news.ui.NewsCommonListActivity");
		intent.putExtra("typeId", info.getCateId());
		intent.putExtra("parentname", info.getCateName());
		intent.putExtra(AppGrobalVars.G_LISTVIEW_TYPE, AppGrobalVars.G_LISTVIEW_ARTICLE);
		return intent;
	}
}
