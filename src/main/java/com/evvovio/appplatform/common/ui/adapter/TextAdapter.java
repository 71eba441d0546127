/*
 * Shows each category's name in a plain centered TextView built in code, with no layout file.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 子分类格子: 每格一个分类名
 */
public class TextAdapter extends BaseListAdapter<Category> {

	public TextAdapter(Context context, List<Category> cateList) {
		super(context, cateList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view can be cast directly because every view this adapter returns is a
		// TextView; gravity and padding are set only when a new one is created.
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 10, 0, 10);
		}
		text.setText(list.get(position).getCateName());
		return text;
	}
}
