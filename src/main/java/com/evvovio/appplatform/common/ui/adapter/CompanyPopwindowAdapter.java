/*
 * A TextAdapter over categories, with no behaviour of its own.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 企业门户对话框样式的弹出分类列表
 */
public class CompanyPopwindowAdapter extends TextAdapter {

	public CompanyPopwindowAdapter(Context context, List<Category> categories) {
		super(context, categories);
	}
}
