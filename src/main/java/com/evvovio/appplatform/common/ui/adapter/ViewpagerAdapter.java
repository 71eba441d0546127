/*
 * Pager adapter over a fixed list of views that are already built; the pager attaches a page's
 * view when it comes into range and detaches it when it leaves, and the same view from the list is
 * added again the next time.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成视图为页的翻页适配器
 */
public class ViewpagerAdapter extends PagerAdapter {

	private final List<View> pages;

	public ViewpagerAdapter(List<View> pages, Context context) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
