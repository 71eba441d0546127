/*
 * Fills the shared text row with each ReviewGoods entry: goods name as title, review text as
 * content and add time in the time slot.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.sell.bean.ReviewGoods;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 我的评价列表: 商品名、评价内容和时间
 */
public class MyReviewAdapter extends BaseListAdapter<ReviewGoods> {

	public MyReviewAdapter(Context context, List<ReviewGoods> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Shares sell_text_item with the address, store, coupon and comment rows.
		convertView = inflate(R.layout.sell_text_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		ReviewGoods item = list.get(position);
		holder.setText(R.id.item_title, item.getGoodsName());
		holder.setText(R.id.item_content, item.getContent());
		// The time is shown as the raw server string, with no date formatting.
		holder.setText(R.id.item_time, item.getAddTime());
		return convertView;
	}
}
