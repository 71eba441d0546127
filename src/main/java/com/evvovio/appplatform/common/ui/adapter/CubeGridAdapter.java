/*
 * A GridViewAdapter with the default home_grid_item cell and nothing added.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 方格组合样式: 灰底上三列白格分类
 */
public class CubeGridAdapter extends GridViewAdapter {

	public CubeGridAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
