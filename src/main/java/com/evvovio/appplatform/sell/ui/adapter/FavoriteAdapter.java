/*
 * Adds nothing to GoodsAdapter, so favourites render exactly like goods rows: image, name and
 * price.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.GoodsItem;

import java.util.List;

/**
 * 我的收藏: 行同商品列表
 */
public class FavoriteAdapter extends GoodsAdapter {

	public FavoriteAdapter(Context context, List<GoodsItem> list) {
		super(context, list);
	}
}
