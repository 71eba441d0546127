/*
 * Shows EPortalItemInfo entries as grid cells with a name and an image, using the home_grid_item
 * layout.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.EPortalItemInfo;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 门户栏目翻页中的一页文章宫格: 图片和标题
 */
public class CompanyGridViewAdapter extends BaseListAdapter<EPortalItemInfo> {

	private final ImageLoader imageLoader;

	public CompanyGridViewAdapter(Context context, List<EPortalItemInfo> items, ImageLoader imageLoader) {
		super(context, items);
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is none to reuse. The name and image are set on every
		// call, because a reused row still shows its previous item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_name)).setText(list.get(position).getItemName());
		// The ImageLoader is passed in by the caller rather than fetched here.
		imageLoader.displayImage(list.get(position).getItemImg(), (ImageView) convertView.findViewById(R.id.item_img));
		return convertView;
	}
}
