/*
 * Category grid adapter that only forwards to GridViewAdapter's three-argument constructor; cell
 * layout and binding come unchanged from the parent.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 九宫格混合模板下方两列宫格: 第10个起的分类
 */
public class ShowGridTwoAdapter extends GridViewAdapter {

	public ShowGridTwoAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
