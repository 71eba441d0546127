/*
 * Shows categories in a grid, one cell per category, with its name and an image loaded through the
 * given ImageLoader. The public constructor uses home_grid_item, and subclasses pass another
 * layout through the protected constructor. getView reuses convertView when one is given and fills
 * it on every call.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页宫格中的分类: 图标和名称, 点击由宫格的OnItemClickListener按getItem处理
 */
public class GridViewAdapter extends BaseListAdapter<Category> {

	private final ImageLoader imageLoader;
	private final int layout;

	public GridViewAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		this(context, categories, imageLoader, R.layout.home_grid_item);
	}

	/**
	 * 用另一个宫格布局(含item_img和item_name)
	 */
	protected GridViewAdapter(Context context, List<Category> categories, ImageLoader imageLoader, int layout) {
		super(context, categories);
		this.imageLoader = imageLoader;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Any layout passed in must contain item_name as a TextView and item_img as an
			// ImageView, because the lookups and casts below expect both.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		Category category = list.get(position);
		((TextView) convertView.findViewById(R.id.item_name)).setText(category.getCateName());
		imageLoader.displayImage(category.getImageUrl(),
				(ImageView) convertView.findViewById(R.id.item_img));
		return convertView;
	}
}
