/*
 * Renders delivery addresses into the shared text row layout. A flag set at construction decides
 * whether each row carries the pick hint.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.sell.bean.DeliveryAddress;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 收货地址列表: 收货人、电话和地址. 选择模式(下单时选地址)下提示点击选择
 */
public class AddressAdapter extends BaseListAdapter<DeliveryAddress> {

	/**
	 * True when the list is shown for choosing an address; fixed for the adapter's life.
	 */
	private final boolean isUsedIt;

	public AddressAdapter(Context context, List<DeliveryAddress> list, boolean isUsedIt) {
		super(context, list);
		this.isUsedIt = isUsedIt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(R.layout.sell_text_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		DeliveryAddress item = list.get(position);
		// Consignee and phone share the title, separated by two spaces.
		holder.setText(R.id.item_title, item.getConsignee() + "  " + item.getMobile());
		holder.setText(R.id.item_content, item.getAddress());
		// Outside selection mode the time slot is set to an empty string.
		holder.setText(R.id.item_time, isUsedIt ? context.getString(R.string.address_pick) : "");
		return convertView;
	}
}
