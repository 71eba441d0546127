/*
 * Binds areas to grid cells whose inflated view is itself a TextView holding the area name; while
 * markSelected is true, the cell at the constructor's selected index is painted blue.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.bean.AreaList;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 区域格子: 区域名称, 选中的区域标蓝(-1为不标)
 */
public class RegionGridViewAdapter extends BaseListAdapter<AreaList> {

	/** 是否标出选中的区域, 弹出框里不标 */
	public boolean markSelected = true;
	private final int selected;

	public RegionGridViewAdapter(Context context, List<AreaList> areaList, int selected) {
		super(context, areaList);
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.region_grid_item, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		// Both colors are set on every call, so a recycled cell loses an old highlight; a selected
		// value of -1 matches no position, so nothing is marked.
		convertView.setBackgroundResource(markSelected && position == selected
				? R.color.big_blue_button_normal : R.color.white);
		return convertView;
	}
}
