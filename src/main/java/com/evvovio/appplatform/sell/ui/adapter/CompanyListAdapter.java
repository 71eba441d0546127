/*
 * Fills the shared text row layout with a store's name and address for each CompanyItem in the
 * list it was built with.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.sell.bean.CompanyItem;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 门店列表: 名称和地址
 */
public class CompanyListAdapter extends BaseListAdapter<CompanyItem> {

	public CompanyListAdapter(Context context, List<CompanyItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same layout as the address, coupon and review rows.
		convertView = inflate(R.layout.sell_text_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		CompanyItem item = list.get(position);
		holder.setText(R.id.item_title, item.getName());
		// Unlike the other adapters using this layout, it never sets item_time.
		holder.setText(R.id.item_content, item.getAddress());
		return convertView;
	}
}
