/*
 * Builds each pager page in code as a LinearLayout with one equally weighted cell per category in
 * that page's CateList. A tapped cell passes its category to itemSwitchTag on the context, so the
 * context has to be a BaseActivity. refreshDatas swaps the page list, and because getItemPosition
 * returns POSITION_NONE, the pager rebuilds its pages after each refresh.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.CateList;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 分类翻页: 每页一行分类(图标和名称), 点击按分类跳转
 */
public class CateBannerAdapter extends PagerAdapter {

	private final Context context;
	private List<? extends CateList> pages;

	public CateBannerAdapter(Context context, List<? extends CateList> pages) {
		this.context = context;
		this.pages = pages;
	}

	public void refreshDatas(List<? extends CateList> pages) {
		this.pages = pages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new LinearLayout is horizontal by default, so the cells sit side by side in one row.
		LinearLayout page = new LinearLayout(context);
		for (final Category category : pages.get(position).getCateList()) {
			View cell = LayoutInflater.from(context).inflate(R.layout.home_grid_item, page, false);
			((TextView) cell.findViewById(R.id.item_name)).setText(category.getCateName());
			BaseApplication.getInstance().getImageLoader()
					.displayImage(category.getImageUrl(), (ImageView) cell.findViewById(R.id.item_img));
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((BaseActivity) context).itemSwitchTag(category);
				}
			});
			// A width of 0 with weight 1 splits the row evenly; for example, four categories get a
			// quarter of the width each.
			page.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// The page view itself is the key returned to the pager, which is why isViewFromObject
		// compares by identity.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
