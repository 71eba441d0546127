/*
 * Base for the template category grids: the public constructor uses template_semitransparent_item,
 * and subclasses pass their own layout to the protected constructor, which hands it to
 * GridViewAdapter unchanged.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 半透明模板的分类格子: 图标和名称. 其他模板的格子继承它, 只换格子布局
 */
public class TemplateSemitransparentAdapter extends GridViewAdapter {

	public TemplateSemitransparentAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		this(context, categories, imageLoader, R.layout.template_semitransparent_item);
	}

	protected TemplateSemitransparentAdapter(Context context, List<Category> categories,
			ImageLoader imageLoader, int layout) {
		super(context, categories, imageLoader, layout);
	}
}
