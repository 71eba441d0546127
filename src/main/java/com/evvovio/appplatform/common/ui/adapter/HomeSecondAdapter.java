package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 栏目列表首页的分类行: 图标和名称
 */
public class HomeSecondAdapter extends BaseAdapter {

	private final List<Category> categories;
	private final Context context;

	public HomeSecondAdapter(List<Category> categories, Context context) {
		this.categories = categories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Category getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_second_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Category category = getItem(position);
		holder.setText(R.id.item_name, category.getCateName());
		holder.setImageUrl(R.id.item_img, category.getImageUrl());
		return convertView;
	}
}
