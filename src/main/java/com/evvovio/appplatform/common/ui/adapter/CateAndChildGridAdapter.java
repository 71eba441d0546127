/*
 * A TextAdapter over a list of child categories, with no behaviour of its own.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 分类行中的子分类格子
 */
public class CateAndChildGridAdapter extends TextAdapter {

	public CateAndChildGridAdapter(Context context, List<Category> childList) {
		super(context, childList);
	}
}
