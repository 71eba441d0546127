/*
 * A GridViewAdapter that draws each category with the agriculture_two_adapter layout instead of
 * the default cell; all other behaviour is inherited.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商城推荐模板的两列分类宫格: 第5到第8个分类
 */
public class AgricultureAdapter extends GridViewAdapter {

	public AgricultureAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader, R.layout.agriculture_two_adapter);
	}
}
