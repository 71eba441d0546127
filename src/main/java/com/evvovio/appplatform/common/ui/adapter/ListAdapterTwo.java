/*
 * Binds portal article items to a list row that shows the item name and, when the adapter is built
 * with showImage true, the item image loaded by the application's image loader.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.EPortalItemInfo;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 门户栏目的文章列表: 标题, showImage为true时带图片
 */
public class ListAdapterTwo extends BaseListAdapter<EPortalItemInfo> {

	private final boolean showImage;

	public ListAdapterTwo(Context context, List<EPortalItemInfo> items, boolean showImage) {
		super(context, items);
		this.showImage = showImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_template_two, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(list.get(position).getItemName());
		ImageView img = (ImageView) convertView.findViewById(R.id.item_litpic);
		// Set on every call, because rows are recycled; with showImage false the image is hidden
		// with GONE, so it takes no space and no load is started.
		img.setVisibility(showImage ? View.VISIBLE : View.GONE);
		if (showImage) {
			BaseApplication.getInstance().getImageLoader().displayImage(list.get(position).getItemImg(), img);
		}
		return convertView;
	}
}
