/*
 * Category adapter that passes side_menu_item to GridViewAdapter as the cell layout; MenuAdapter
 * extends it to highlight the selected row.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 侧栏菜单中的分类: 图标和名称
 */
public class SideMenuAdapter extends GridViewAdapter {

	public SideMenuAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader, R.layout.side_menu_item);
	}
}
