/*
 * Category grid adapter that only forwards to GridViewAdapter's three-argument constructor; cell
 * layout and binding are the parent's defaults.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 九宫格混合模板上方宫格: 前9个分类
 */
public class ShowGridOneAdapter extends GridViewAdapter {

	public ShowGridOneAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
