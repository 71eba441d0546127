/*
 * Side menu rows: the parent class binds each row, then the row whose position equals the static
 * NetEaseActivity.index gets the title_bg color as its background.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.netease.NetEaseActivity;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 网易样式首页的左侧菜单: 主分类, 选中的一项(NetEaseActivity.index)标出底色
 */
public class MenuAdapter extends SideMenuAdapter {

	public MenuAdapter(Context context, List<Category> categories, ImageLoader imageLoader) {
		super(context, categories, imageLoader);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		// Every other row is reset to transparent, because a recycled view may still carry the
		// highlight from an earlier position.
		convertView.setBackgroundColor(position == NetEaseActivity.index
				? context.getResources().getColor(R.color.title_bg) : Color.TRANSPARENT);
		return convertView;
	}
}
