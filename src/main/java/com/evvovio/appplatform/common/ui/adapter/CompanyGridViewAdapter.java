package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.EPortalItemInfo;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 门户栏目翻页中的一页文章宫格: 图片和标题
 */
public class CompanyGridViewAdapter extends BaseAdapter {

	private final Context context;
	private final List<EPortalItemInfo> items;
	private final ImageLoader imageLoader;

	public CompanyGridViewAdapter(Context context, List<EPortalItemInfo> items, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public EPortalItemInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_name)).setText(getItem(position).getItemName());
		imageLoader.displayImage(getItem(position).getItemImg(), (ImageView) convertView.findViewById(R.id.item_img));
		return convertView;
	}
}
