/*
 * Category cells using the template_black_grid_item layout; unlike its sibling templates, this
 * adapter takes no image loader and uses the application's shared one from BaseApplication.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 全屏轮播图模板的黑底分类格子
 */
public class TemplateBlackGridViewAdapter extends TemplateSemitransparentAdapter {

	public TemplateBlackGridViewAdapter(Context context, List<Category> categories) {
		super(context, categories, BaseApplication.getInstance().getImageLoader(),
				R.layout.template_black_grid_item);
	}
}
