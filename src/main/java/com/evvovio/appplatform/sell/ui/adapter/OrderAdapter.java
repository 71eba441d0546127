/*
 * Renders each order into one row: a goods summary built from its goods list, the order number, a
 * status text chosen from the order and shipping codes, and the total amount.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.appplatform.sell.bean.OrderDetail;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单列表: 订单号、状态、商品和金额
 */
public class OrderAdapter extends BaseListAdapter<OrderDetail> {

	private final DecimalFormat format = new DecimalFormat("##0.00");

	public OrderAdapter(Context context, List<OrderDetail> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(R.layout.order_list_item, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		OrderDetail order = list.get(position);
		StringBuilder goods = new StringBuilder();
		for (GoodsItem item : order.getGoodsList()) {
			// The separator is added only before the second and later items, e.g. A with 2 and B
			// with 1 give A x2、B x1; an empty list leaves an empty summary.
			goods.append(goods.length() == 0 ? "" : "、").append(item.getName()).append(" x").append(item.getGoodsNum());
		}
		holder.setText(R.id.order_sn, context.getString(R.string.order_number, order.getOrder_sn()));
		holder.setText(R.id.order_status, context.getString(status(order)));
		holder.setText(R.id.order_goods, goods);
		holder.setText(R.id.order_amount, context.getString(R.string.group_good_price,
				format.format(order.getOrder_amount())));
		return convertView;
	}

	/** 与订单详情相同的状态文字 */
	private static int status(OrderDetail order) {
		// For a paid order the text depends on shipping status: 2 and 1 each have their own
		// string, and every other value falls back to order_no_goods. Unknown order codes get
		// order_status_other.
		switch (order.getOrder_status()) {
		case 0:
			return R.string.order_status_nopay;
		case 1:
			return order.getShipping_status() == 2 ? R.string.order_status_haved
					: order.getShipping_status() == 1 ? R.string.order_state : R.string.order_no_goods;
		case 2:
			return R.string.order_status_cancel;
		case 3:
			return R.string.order_status_invalid;
		case 4:
		case 6:
			return R.string.order_status_return_goods;
		default:
			return R.string.order_status_other;
		}
	}
}
