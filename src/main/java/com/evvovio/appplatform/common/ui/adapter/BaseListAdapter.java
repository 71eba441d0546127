/*
 * Holds the context and item list for list adapters and supplies the count, the item and the id;
 * subclasses supply getView. The inflate helper gives a reusable row and tags each newly inflated
 * row with a ViewHolder over that row.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvovio.appplatform.common.ui.ViewHolder;

import java.util.List;

/**
 * 列表适配器的基类. 通用列表界面用(Context, List)构造方法反射创建子类, 换数据时调用refreshData.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;

	protected BaseListAdapter() {
	}

	protected BaseListAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so refreshData(null) clears the list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	public void refreshData(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * 布局layout的行(可复用convertView), 行的tag是缓存控件的ViewHolder
	 */
	protected View inflate(int layout, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}
		return convertView;
	}
}
