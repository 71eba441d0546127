/*
 * Pages through a list of image address strings, one image per page; each page first shows the
 * loading icon, then hands the address to the application's shared image loader, which replaces
 * the icon once the image arrives.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 图片地址列表(商品、产品的图集)的翻页适配器
 */
public class ImageAdapterTwo extends ImagePagerAdapter<String> {

	public ImageAdapterTwo(Context context, List<String> imgList, ViewPager viewPager) {
		super(context, imgList);
	}

	@Override
	protected void show(ImageView image, String item) {
		image.setImageResource(R.drawable.loading_icon);
		BaseApplication.getInstance().getImageLoader().displayImage(item, image);
	}
}
