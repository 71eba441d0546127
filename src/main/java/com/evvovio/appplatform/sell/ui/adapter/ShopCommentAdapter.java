/*
 * Shows comments on a goods item in the shared text row layout: the commenter's name as title, the
 * comment body, and the raw add time.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.GoodComment;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 商品评价列表: 评价人、内容和时间
 */
public class ShopCommentAdapter extends BaseListAdapter<GoodComment> {

	public ShopCommentAdapter(Context context, List<GoodComment> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(R.layout.sell_text_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		GoodComment item = list.get(position);
		// Differs from MyReviewAdapter only in showing the commenter's name where that adapter
		// shows the goods name.
		holder.setText(R.id.item_title, item.getUserName());
		holder.setText(R.id.item_content, item.getContent());
		holder.setText(R.id.item_time, item.getAddTime());
		return convertView;
	}
}
