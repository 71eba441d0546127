/*
 * A GridViewAdapter using the same home_grid_white_item cell as DoubleRowAdapter, with nothing
 * else changed.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图文混搭样式: 黑底上三列白字分类
 */
public class GraphicMixedAdapter extends GridViewAdapter {

	public GraphicMixedAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader, R.layout.home_grid_white_item);
	}
}
