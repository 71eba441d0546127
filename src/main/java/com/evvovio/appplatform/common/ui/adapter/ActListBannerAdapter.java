/*
 * Adds nothing to CateBannerAdapter; its constructor only narrows the page list type to
 * ActBannerList.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.ActBannerList;

import java.util.List;

/**
 * 活动翻页: 每页4个活动, 点击按活动分类跳转
 */
public class ActListBannerAdapter extends CateBannerAdapter {

	public ActListBannerAdapter(Context context, List<ActBannerList> pages) {
		super(context, pages);
	}
}
