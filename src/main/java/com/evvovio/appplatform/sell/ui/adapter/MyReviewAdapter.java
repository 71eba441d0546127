package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

	private final Context context;
	private List<ReviewGoods> list;

	public MyReviewAdapter(Context context, List<ReviewGoods> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ReviewGoods getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sell_text_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReviewGoods item = getItem(position);
		holder.setText(R.id.item_title, item.getGoodsName());
		holder.setText(R.id.item_content, item.getContent());
		holder.setText(R.id.item_time, item.getAddTime());
		return convertView;
	}

	@Override
	public void refreshData(List<ReviewGoods> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
