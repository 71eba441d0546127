/*
 * Renders each StoreCoupon into the shared text row: its name, a rule string built from the
 * threshold and the discount, and a trailing slot chosen by the coupon's state.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.sell.bean.StoreCoupon;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 优惠券列表: 名称、满减金额和有效期(或状态)
 */
public class CouponAdapter extends BaseListAdapter<StoreCoupon> {

	/**
	 * Pattern ##0.00 always prints two decimals and at least one integer digit, e.g. 50 becomes
	 * 50.00 and 0.5 becomes 0.50.
	 */
	private final DecimalFormat format = new DecimalFormat("##0.00");

	public CouponAdapter(Context context, List<StoreCoupon> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(R.layout.sell_text_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		StoreCoupon item = list.get(position);
		holder.setText(R.id.item_title, item.getName());
		// The threshold is the first format argument and the discount the second.
		holder.setText(R.id.item_content, context.getString(R.string.coupon_rule,
				format.format(item.getMin_amount()), format.format(item.getMoney())));
		// 已使用、已过期的优惠券显示状态, 否则显示有效期
		if (item.getState() == 1) {
			holder.setText(R.id.item_time, context.getString(R.string.past_due));
		} else if (item.getState() == 2) {
			holder.setText(R.id.item_time, context.getString(R.string.has_use));
		} else {
			// State 0 and any other unknown value fall here and show the end date.
			holder.setText(R.id.item_time, context.getString(R.string.coupon_end, item.getEnd_date()));
		}
		return convertView;
	}
}
