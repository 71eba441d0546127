/*
 * A GridViewAdapter with the default home_grid_item cell; any spacing comes from the grid, not
 * from this class.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 斜九宫格样式: 白底两列带间距的分类
 */
public class DiagonalAdapter extends GridViewAdapter {

	public DiagonalAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
