/*
 * Category cells bound by TemplateSemitransparentAdapter; the only change is the
 * template_full_semitransparent_item layout passed through the protected constructor, with the
 * caller's image loader.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 全部半透明模板的分类格子
 */
public class TemplateFullSemitransparentAdapter extends TemplateSemitransparentAdapter {

	public TemplateFullSemitransparentAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader, R.layout.template_full_semitransparent_item);
	}
}
