/*
 * Category grid adapter that only forwards to GridViewAdapter's three-argument constructor, so
 * cell layout and binding are the parent's defaults.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 九宫格图片模板下方宫格: 第9个起的分类
 */
public class ShopTwoAdapter extends GridViewAdapter {

	public ShopTwoAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
