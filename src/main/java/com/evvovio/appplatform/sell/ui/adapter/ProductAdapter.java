/*
 * Renders ProductList entries with the same layout as GoodsAdapter, but the price comes from
 * getPrice.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.ProductList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 产品列表: 图片、名称和价格
 */
public class ProductAdapter extends BaseListAdapter<ProductList> {

	/**
	 * Two fixed decimals: 8 becomes 8.00, and 199.999 rounds to 200.00 under DecimalFormat's
	 * default half-even rounding.
	 */
	private final DecimalFormat format = new DecimalFormat("##0.00");

	public ProductAdapter(Context context, List<ProductList> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(R.layout.sell_goods_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		ProductList item = list.get(position);
		holder.setImageUrl(R.id.goods_img, item.getImgUrl());
		holder.setText(R.id.goods_name, item.getName());
		// The price is formatted before it is inserted into the group_good_price pattern.
		holder.setText(R.id.goods_price, String.format(context.getString(R.string.group_good_price),
				format.format(item.getPrice())));
		return convertView;
	}
}
