package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.BannerTwo;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 轮播图(BannerTwo)的翻页适配器
 */
public class ImageAdapterFour extends PagerAdapter {

	private final Context context;
	private List<BannerTwo> bannerList;

	public ImageAdapterFour(Context context, List<BannerTwo> bannerList, ViewPager viewPager) {
		this.context = context;
		this.bannerList = bannerList;
	}

	public void refreshDatas(List<BannerTwo> bannerList) {
		this.bannerList = bannerList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bannerList == null ? 0 : bannerList.size();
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
		BaseApplication.getInstance().getImageLoader()
				.displayImage(bannerList.get(position).getImgUrl(), image);
		container.addView(image);
		return image;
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
