/*
 * Category grid adapter that only forwards to GridViewAdapter's three-argument constructor, using
 * the parent's default cell layout and binding.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 两行网格样式: 灰底上两列白格分类
 */
public class TwoRowGridAdapter extends GridViewAdapter {

	public TwoRowGridAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
