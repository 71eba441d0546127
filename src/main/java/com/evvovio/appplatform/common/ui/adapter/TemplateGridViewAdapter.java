/*
 * Category cells with the default semitransparent layout, using the application's shared image
 * loader instead of one passed in by the caller.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 文字半透明模板的分类格子, 格子的tag是它的分类(点击时读取)
 */
public class TemplateGridViewAdapter extends TemplateSemitransparentAdapter {

	public TemplateGridViewAdapter(Context context, List<Category> categories) {
		super(context, categories, BaseApplication.getInstance().getImageLoader());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set after the parent has bound the cell, so a click listener can read the category
		// straight from the clicked view without knowing its position.
		view.setTag(getItem(position));
		return view;
	}
}
