package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 半透明模板的分类格子: 图标和名称. 其他模板的格子继承它, 只换格子布局
 */
public class TemplateSemitransparentAdapter extends BaseAdapter {

	private final Context context;
	private final List<Category> categories;
	private final ImageLoader imageLoader;
	private final int layout;

	public TemplateSemitransparentAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		this(context, categories, imageLoader, R.layout.template_semitransparent_item);
	}

	protected TemplateSemitransparentAdapter(Context context, List<Category> categories,
			ImageLoader imageLoader, int layout) {
		this.context = context;
		this.categories = categories;
		this.imageLoader = imageLoader;
		this.layout = layout;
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
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		ViewHolder holder = new ViewHolder(convertView);
		Category category = getItem(position);
		holder.setText(R.id.item_name, category.getCateName());
		imageLoader.displayImage(category.getImageUrl(), (ImageView) holder.get(R.id.item_img));
		return convertView;
	}
}
