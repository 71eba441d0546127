package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

	private final Context context;
	private final DecimalFormat format = new DecimalFormat("##0.00");
	private List<StoreCoupon> list;

	public CouponAdapter(Context context, List<StoreCoupon> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public StoreCoupon getItem(int position) {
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
		StoreCoupon item = getItem(position);
		holder.setText(R.id.item_title, item.getName());
		holder.setText(R.id.item_content, context.getString(R.string.coupon_rule,
				format.format(item.getMin_amount()), format.format(item.getMoney())));
		// 已使用、已过期的优惠券显示状态, 否则显示有效期
		if (item.getState() == 1) {
			holder.setText(R.id.item_time, context.getString(R.string.has_use));
		} else if (item.getState() == 2) {
			holder.setText(R.id.item_time, context.getString(R.string.past_due));
		} else {
			holder.setText(R.id.item_time, context.getString(R.string.coupon_end, item.getEnd_date()));
		}
		return convertView;
	}

	@Override
	public void refreshData(List<StoreCoupon> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
