package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 子分类格子: 每格一个分类名
 */
public class TextAdapter extends BaseAdapter {

	private final Context context;
	private final List<Category> cateList;

	public TextAdapter(Context context, List<Category> cateList) {
		this.context = context;
		this.cateList = cateList;
	}

	@Override
	public int getCount() {
		return cateList == null ? 0 : cateList.size();
	}

	@Override
	public Category getItem(int position) {
		return cateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 10, 0, 10);
		}
		text.setText(getItem(position).getCateName());
		return text;
	}
}
