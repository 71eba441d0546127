package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 图片地址列表(商品、产品的图集)的翻页适配器
 */
public class ImageAdapterTwo extends PagerAdapter {

	private final Context context;
	private List<String> imgList;

	public ImageAdapterTwo(Context context, List<String> imgList, ViewPager viewPager) {
		this.context = context;
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		return imgList == null ? 0 : imgList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(R.drawable.loading_icon);
		BaseApplication.getInstance().getImageLoader().displayImage(imgList.get(position), image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void refreshDatas(List<String> imgList) {
		this.imgList = imgList;
		notifyDataSetChanged();
	}
}
