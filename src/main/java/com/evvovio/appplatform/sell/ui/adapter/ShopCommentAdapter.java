package com.evvovio.appplatform.sell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

	private final Context context;
	private List<GoodComment> list;

	public ShopCommentAdapter(Context context, List<GoodComment> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public GoodComment getItem(int position) {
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
		GoodComment item = getItem(position);
		holder.setText(R.id.item_title, item.getUserName());
		holder.setText(R.id.item_content, item.getContent());
		holder.setText(R.id.item_time, item.getAddTime());
		return convertView;
	}

	@Override
	public void refreshData(List<GoodComment> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
