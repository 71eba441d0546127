/*
 * A plain GridViewAdapter with the default home_grid_item cell. The column count is a GridView
 * setting, and nothing here sets it.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 企业门户模板的三列分类宫格
 */
public class CompanyGridViewThreeAdapter extends GridViewAdapter {

	public CompanyGridViewThreeAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}
}
