package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.sell.bean.DeliveryAddress;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 收货地址列表: 收货人、电话和地址. 选择模式(下单时选地址)下提示点击选择
 */
public class AddressAdapter extends BaseAdapter {

	private final Context context;
	private final List<DeliveryAddress> list;
	private final boolean isUsedIt;

	public AddressAdapter(Context context, List<DeliveryAddress> list, boolean isUsedIt) {
		this.context = context;
		this.list = list;
		this.isUsedIt = isUsedIt;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public DeliveryAddress getItem(int position) {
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
		DeliveryAddress item = getItem(position);
		holder.setText(R.id.item_title, item.getConsignee() + "  " + item.getMobile());
		holder.setText(R.id.item_content, item.getAddress());
		holder.setText(R.id.item_time, isUsedIt ? context.getString(R.string.address_pick) : "");
		return convertView;
	}
}
