/*
 * Builds a home screen from a server request for categories with parentId 0. The screen holds an
 * optional banner pager of slides, a picture decoded from the first file in the viewflow asset
 * folder, and a vertical column of category tiles. onCreateView keeps an inflater and calls
 * initViews, which binds the views, collects the asset paths and then sends the request. The HTTP
 * client answers through onCacheResponse and/or onResponse with a CategoryList; both store its
 * slides in the application object and hand it to paddingData, which fills banner, picture and
 * tiles in that order. Each tile passes its Category to the activity when clicked.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表模板，自定义样式
 */
public class HomeTemplateCustomListFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

	/* 第一页 */
	private static final int PAGE_ONE = 0;

	private FrameLayout homeRootLayout;
	private ImageLoader imageLoader;
	private RelativeLayout categoryLayout;
	private List<Category> categories;
	private LayoutInflater layoutinflater;
	/**
	 * Vertical step in pixels between consecutive category tiles, read from the add_height
	 * dimension in initViews.
	 */
	private int addHeight;
	private FrameLayout bannerLayout;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	/**
	 * Slides of the latest reply; read by addHeadView and by the page listener, which takes each
	 * caption from it by page index.
	 */
	private List<Banner> bannerList;
	private TextView imageTitle;
	/**
	 * Kept across replies so that a later reply on the same pager only refreshes its data instead
	 * of building a new adapter.
	 */
	private ImageAdapter imageAdapter;

	private ImageView img;
	/**
	 * Asset paths of the form viewflow/<name>; stays null when listing the folder throws.
	 */
	private List<String> viewFlowList = null;

	/**
	 * 初始化视图
	 *
	 * @param rootView
	 */
	private void initViews(View rootView) {
		mHolder = new ViewHolder(rootView);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		homeRootLayout = $(R.id.home_layout);
		categoryLayout = $(R.id.category_layout);
		/* 普通slider 幻灯片 */
		 img=$(R.id.aaaa);
		bannerLayout = $(R.id.fl);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		addHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.add_height);
		
		/* viewflow图片集合  */
		try {
			// Prefixes each name with the folder so AssetManager.open can find it later, e.g.
			// a.jpg becomes viewflow/a.jpg.
			String[] list = mActivity.getAssets().list("viewflow");
			if(list!=null){
			for(int i = 0;i<list.length;i++){
				list[i]="viewflow"+File.separator+list[i];
			}
			}

			// Arrays.asList wraps the array without copying, so the list has the array's fixed
			// size.
			viewFlowList = Arrays.asList(list);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Sent last so that every view reference is bound before any reply reaches paddingData.
		requestMallHome();
	}

	/**
	 * Precondition: response is a CategoryList, otherwise the cast throws ClassCastException.
	 */
	private void paddingData(Object response) {
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList categoryList = (CategoryList) response;
		bannerList = categoryList.getSlides();
		// The tiles use the general categories the application object yields after resolving the
		// reply's list, not the raw list itself.
		BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();
		// An empty or absent slide list hides the banner frame instead of leaving an empty pager on
		// screen; a later reply with slides shows it again.
		if (bannerList != null && bannerList.size() > 0) {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
		}else{
			bannerLayout.setVisibility(View.GONE);
		}
			/* slideshow 幻灯片图片集合 */
			try {
				InputStream is;
				
				// An empty or unreadable asset folder leaves the picture out.
				if (viewFlowList != null && !viewFlowList.isEmpty()) {
					is = getActivity().getAssets().open(viewFlowList.get(0));
					Bitmap bitmap=BitmapFactory.decodeStream(is);
					img.setImageBitmap(bitmap);
					is.close();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		// Runs after categories has been reassigned above, since categoryPadding iterates that
		// field.
		categoryPadding();
	}

	/***
	 * 请求首页接口
	 */
	private void requestMallHome() {
		// Progress is shown before sending; onCacheResponse and onResponse each cancel it.
		mActivity.showProgress(true);
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		// This fragment serves as all three listeners of the request.
		BaseApplication.getInstance()
				.getVolleyHttpClient()
				.get(url, CategoryList.class, this, this, this, params);
	}

	/**
	 * 幻灯片
	 */
	public void  addHeadView() {
		// A recreated view brings a new pager, which needs its own adapter and indicator.
		if (null == this.imageAdapter || viewPager.getAdapter() != imageAdapter) {
			// The caption starts on slide 0 to match setCurrentItem(PAGE_ONE) below.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			// Reached only from paddingData with a non-empty bannerList, so the get(PAGE_ONE)
			// above has an element to read.
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// Keeps every slide page alive off screen; with 5 slides up to 5 pages on each side of
			// the current one stay loaded.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			// The listener is registered on the indicator, not on the pager, so page changes reach
			// it through the indicator.
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i2) {
					
				}

				@Override
				public void onPageSelected(int i) {
					
					imageTitle.setText(bannerList.get(i).getName());
				}

				@Override
				public void onPageScrollStateChanged(int i) {
				}
			});
		} else {
			// Same pager and adapter: only the slide data is swapped, and the existing listener
			// reads captions from the updated bannerList field.
			imageAdapter.refreshDatas(bannerList);
		}
	}

	/**
	 * 节点排列
	 */
	public void categoryPadding() {
		// Clears tiles from an earlier reply so a second reply does not add its tiles next to the
		// old ones.
		if (categoryLayout.getChildCount() > 0) {
			categoryLayout.removeAllViews();
		}
		// The first tile sits 20 px from the top and each tile moves the next one down by
		// addHeight, e.g. with addHeight 100 the tops are 20, 120, 220.
		int topMargin = 20;
		for (int i = 0; i < categories.size(); i++) {
			View view;
			// Even indices use the left layout and odd indices the right one; only even tiles also
			// get setId(i).
			if (i % 2 == 0) {
				// Inflated without a parent; its placement comes from the
				// RelativeLayout.LayoutParams built below.
				view = layoutinflater.inflate(R.layout.customlist_left, null);
				mHolder = new ViewHolder(view);
				view.setId(i);
				ImageView img = $(R.id.img);
				TextView text = $(R.id.text);
				imageLoader.displayImage(categories.get(i).getImageUrl(), img);
				text.setText(categories.get(i).getCateName());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// -1 is RelativeLayout.TRUE, so every tile, left or right, is centred
				// horizontally.
				params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				params.topMargin = topMargin;
				categoryLayout.addView(view, params);
				setClick(view,categories.get(i));
				topMargin += addHeight;
			} else {
				view = layoutinflater.inflate(R.layout.customlist_right, null);
				mHolder = new ViewHolder(view);
				ImageView img = $(R.id.img);
				TextView text = $(R.id.text);
				imageLoader.displayImage(categories.get(i).getImageUrl(), img);
				text.setText(categories.get(i).getCateName());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				params.topMargin = topMargin;
				categoryLayout.addView(view, params);
				setClick(view,categories.get(i));
				topMargin += addHeight;
			}
		}
	}

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// Sets hasCache before filling, so the screen is built from the cached reply; the network
		// reply can still arrive afterwards through onResponse.
		hasCache = true;
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for categoryPadding, which inflates every tile with it.
		this.layoutinflater = LayoutInflater.from(mActivity);
		View rootView = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_template_customlist, container,
				false);
		initViews(rootView);

		return rootView;
	}
	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		paddingData(response);
		// Only the network reply calls notifyActivityChange; the cache path skips it.
		super.notifyActivityChange();
	}
	public void setClick(View v,final Category category){
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The Category is captured per tile when setClick runs, so each tile sends its own
				// category.
				mActivity.itemSwitchTag(category);
					
				}
		});
	}
}
