/*
 * A GridViewAdapter with the default home_grid_item cell and nothing added.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 汽车模板下方宫格: 第9个起的分类
 */
public class CarGridAdapter extends GridViewAdapter {

	public CarGridAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
