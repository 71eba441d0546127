/*
 * Fills bill rows from a list of AccountBill records, showing each bill's kind, its amount to two
 * decimals, its processing state and its update time. Views are reused through a HolderView kept
 * in each row's tag, and refreshData swaps the backing list and redraws.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.AccountBill;
import com.evvovio.zgyjsp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 时间轴adpter
 * 
 * @FileName: PayGetListAdapter.java
 * @Package: com.evvovio.appplatform.common.ui.adapter
 */
public class PayGetListAdapter extends BaseListAdapter<AccountBill> {

	private Context context;
	private List<AccountBill> billsList;
	/**
	 * Always two decimals and no grouping: 5 formats as "5.00", 1234.5 as "1234.50" and 0.456 as
	 * "0.46".
	 */
	private  DecimalFormat format = new DecimalFormat("##0.00");

	class HolderView {

		private TextView type;
		private TextView money;
		private TextView status;
		private TextView desc;

		private TextView week;
		private TextView time;

	}

	public PayGetListAdapter(Context context, List<AccountBill> billsList) {
		super();
		this.context = context;
		this.billsList = billsList;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report 0 rows.
		return billsList == null || billsList.isEmpty() ? 0 : billsList.size();
	}

	@Override
	public Object getItem(int position) {
		return billsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HolderView holderView = null;

		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bills_list_item, null);
			holderView.type = (TextView) convertView.findViewById(R.id.type);
			holderView.money = (TextView) convertView.findViewById(R.id.money);
			holderView.status = (TextView) convertView.findViewById(R.id.status);
			holderView.desc = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// Only type 0 (expense) and type 1 (income) set the type text, and only states 0, 1 and 2
		// (pending, failed, done) set the status text; other values leave whatever text the view
		// already shows.
		AccountBill billItem = billsList.get(position);
		// 0:支出;1:收入;
		if (billItem.getType() == 0) {
			holderView.type.setText("支出");
		} else if (billItem.getType() == 1) {
			holderView.type.setText("收入");
		}
		// The formatted amount is substituted into the my_balance string resource.
		holderView.money.setText(String.format(context.getString(R.string.my_balance), format.format(billItem.getAmount())));

		if (billItem.getState() == 0) {
			holderView.status.setText("待处理");
		} else if (billItem.getState() == 1) {
			holderView.status.setText("失败");
		} else if (billItem.getState() == 2) {
			holderView.status.setText("完成");
		}
		// The desc view displays the bill's update time.
		holderView.desc.setText(billItem.getUpdatetime());
		return convertView;
	}

	@Override
	public void refreshData(List<AccountBill> list) {
		this.billsList = list;
		notifyDataSetChanged();
	}

}
