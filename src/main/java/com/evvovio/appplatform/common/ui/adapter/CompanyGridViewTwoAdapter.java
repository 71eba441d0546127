/*
 * A TextAdapter that gives all of its cells the single background colour passed to the
 * constructor.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 企业门户网格样式的分类格子, 背景为栏目颜色
 */
public class CompanyGridViewTwoAdapter extends TextAdapter {

	private final int color;

	public CompanyGridViewTwoAdapter(Context context, List<Category> categories, int color) {
		super(context, categories);
		this.color = color;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The colour is applied after TextAdapter builds the view, on every call, so reused cells
		// get it too.
		View view = super.getView(position, convertView, parent);
		view.setBackgroundColor(color);
		return view;
	}
}
