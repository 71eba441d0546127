package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovio.appplatform.sell.bean.CompanyItem;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BaseListAdapter;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 门店列表: 名称和地址
 */
public class CompanyListAdapter extends BaseListAdapter<CompanyItem> {

	private final Context context;
	private List<CompanyItem> list;

	public CompanyListAdapter(Context context, List<CompanyItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CompanyItem getItem(int position) {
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
		CompanyItem item = getItem(position);
		holder.setText(R.id.item_title, item.getName());
		holder.setText(R.id.item_content, item.getAddress());
		return convertView;
	}

	@Override
	public void refreshData(List<CompanyItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
