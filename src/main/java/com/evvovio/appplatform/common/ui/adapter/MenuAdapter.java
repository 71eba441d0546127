package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.netease.NetEaseActivity;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 网易样式首页的左侧菜单: 主分类, 选中的一项(NetEaseActivity.index)标出底色
 */
public class MenuAdapter extends BaseAdapter {

	private final Context context;
	private final List<Category> categories;
	private final ImageLoader imageLoader;

	public MenuAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		this.context = context;
		this.categories = categories;
		this.imageLoader = imageLoader;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.side_menu_item, parent, false);
		}
		Category category = getItem(position);
		((TextView) convertView.findViewById(R.id.item_name)).setText(category.getCateName());
		imageLoader.displayImage(category.getImageUrl(),
				(ImageView) convertView.findViewById(R.id.item_img));
		convertView.setBackgroundColor(position == NetEaseActivity.index
				? context.getResources().getColor(R.color.title_bg) : Color.TRANSPARENT);
		return convertView;
	}
}
