package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商品列表: 图片、名称和价格
 */
public class GoodsAdapter extends BaseListAdapter<GoodsItem> {

	private final Context context;
	private final DecimalFormat format = new DecimalFormat("##0.00");
	private List<GoodsItem> list;

	public GoodsAdapter(Context context, List<GoodsItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public GoodsItem getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.sell_goods_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsItem item = getItem(position);
		holder.setImageUrl(R.id.goods_img, item.getImgUrl());
		holder.setText(R.id.goods_name, item.getName());
		holder.setText(R.id.goods_price, String.format(context.getString(R.string.group_good_price),
				format.format(item.getNowPrice())));
		return convertView;
	}

	@Override
	public void refreshData(List<GoodsItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
