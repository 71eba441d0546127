/*
 * Pages through BannerTwo images; each ImageView shows the loading icon until the image at the
 * item's URL arrives.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.BannerTwo;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 轮播图(BannerTwo)的翻页适配器
 */
public class ImageAdapterFour extends ImagePagerAdapter<BannerTwo> {

	public ImageAdapterFour(Context context, List<BannerTwo> bannerList, ViewPager viewPager) {
		super(context, bannerList);
	}

	@Override
	protected void show(ImageView image, BannerTwo item) {
		image.setImageResource(R.drawable.loading_icon);
		BaseApplication.getInstance().getImageLoader().displayImage(item.getImgUrl(), image);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild its pages after a data change instead of keeping
		// the old ones.
		return POSITION_NONE;
	}
}
