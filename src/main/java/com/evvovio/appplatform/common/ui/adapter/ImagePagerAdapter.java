/*
 * Base pager adapter that builds a new center-cropped ImageView for each page the pager asks for
 * and lets a subclass fill it through show. The data list can be swapped with refreshDatas, which
 * reassigns it and tells the pager to rebuild; a null list counts as zero pages.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片翻页适配器的基类: 每页一张图片, 由show放进图片, 换数据时调用refreshDatas
 */
public abstract class ImagePagerAdapter<T> extends PagerAdapter {

	protected final Context context;
	protected List<T> list;

	protected ImagePagerAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public void refreshDatas(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/** 把一项的图片放进这一页的image */
	protected abstract void show(ImageView image, T item);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ImageView itself, so an identity comparison is all the pager
		// needs.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		show(image, list.get(position));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the ImageView returned by instantiateItem; it is removed when its page
		// leaves the pager's window.
		container.removeView((View) object);
	}
}
