/*
 * Category rows for the left-list template: all binding comes from TemplateSemitransparentAdapter,
 * and this class only supplies the leftlist_item row layout through its protected constructor.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 左侧列表模板的分类行
 */
public class LeftListAdapter extends TemplateSemitransparentAdapter {

	public LeftListAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader, R.layout.leftlist_item);
	}
}
