package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.AreaList;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 区域格子: 区域名称, 选中的区域标蓝(-1为不标)
 */
public class RegionGridViewAdapter extends BaseAdapter {

	/** 是否标出选中的区域, 弹出框里不标 */
	public boolean isFisrt = true;
	private final Context context;
	private final List<AreaList> areaList;
	private final int selected;

	public RegionGridViewAdapter(Context context, List<AreaList> areaList, int selected) {
		this.context = context;
		this.areaList = areaList;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return areaList == null ? 0 : areaList.size();
	}

	@Override
	public AreaList getItem(int position) {
		return areaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.region_grid_item, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		convertView.setBackgroundResource(isFisrt && position == selected
				? R.color.big_blue_button_normal : R.color.white);
		return convertView;
	}
}
