/*
 * Pages through server banners, each showing a loading icon until the image at its URL loads.
 * start passes the pager and the banner count to Utils.refresh; stop only clears the pager's
 * auto_rotate tag.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 服务器轮播图的翻页适配器, start()开始自动切换, stop()停止
 */
public class ImageAdapter extends ImagePagerAdapter<Banner> {

	private final ViewPager viewPager;

	public ImageAdapter(Context context, List<Banner> bannerList, ViewPager viewPager) {
		super(context, bannerList);
		this.viewPager = viewPager;
	}

	public void start() {
		Utils.refresh(viewPager, getCount());
	}

	public void stop() {
		viewPager.setTag(R.id.auto_rotate, null);
	}

	@Override
	protected void show(ImageView image, Banner item) {
		image.setImageResource(R.drawable.loading_icon);
		BaseApplication.getInstance().getImageLoader().displayImage(item.getImgUrl(), image);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate its pages after notifyDataSetChanged, so replaced
		// banners are redrawn.
		return POSITION_NONE;
	}
}
