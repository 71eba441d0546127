/*
 * Builds a home screen with a pager of pictures from the viewflow asset folder and a grid of the
 * general categories requested from the server. initViews binds the views, wires grid clicks,
 * lists the asset paths and sends the request. onCacheResponse and onResponse each store the
 * reply's slides, call paddingData to fill the grid and then buildVerticalTable to bind the
 * picture pager. A new BGImageAdapter and page listener are set on every reply, and moving to the
 * first picture or away from it toggles the activity's slider switch.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BGImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.TemplateFullTextSemitransparentAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 立体表格
 */
public class HomeTemplateFullGridCubeFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

	/* 第一页 */
	private static final int PAGE_ONE = 0;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private FrameLayout homeRootLayout;
	private ImageLoader imageLoader;
	private GridView categoryGrid;
	private List<Category> categories;
	private BGImageAdapter imageAdapter;
	/* viewflow图片集合 */
	private List<String> viewFlowList = null;

	/**
	 * 构建立体表格
	 */
	private void buildVerticalTable(final List<Category> categorys) {
		// Repeats the visibility set in paddingData, which both callers run just before this.
		homeRootLayout.setVisibility(View.VISIBLE);
		// With no asset pictures the pager is left without an adapter or listener.
		if (null != viewFlowList && !viewFlowList.isEmpty()) {
			// Built anew on each reply, replacing the adapter and listener of an earlier one.
			imageAdapter = new BGImageAdapter(mActivity, viewFlowList);
			viewPager.setAdapter(imageAdapter);
			// Keeps every picture page alive off screen, e.g. 3 pictures keep up to 3 pages on
			// each side.
			viewPager.setOffscreenPageLimit(viewFlowList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// True only on the first page: page 0 gives true, any later page false.
					if (position == 0) {
						mActivity.setSwitchSlider(true);
					} else {
						mActivity.setSwitchSlider(false);
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
	}

	private void initViews(View rootView) {
		mHolder = new ViewHolder(rootView);
		unexpected = $(R.id.home_unexpected_layout);
		viewPager = $(R.id.viewpager);
		indicator = $(R.id.viewpager_indicator);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		homeRootLayout = $(R.id.home_layout);
		categoryGrid = $(R.id.gridView);
		categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The Category comes from the adapter's getItemAtPosition, so
				// TemplateFullTextSemitransparentAdapter.getItem must return a Category for this
				// cast to succeed.
				Category category = (Category) parent.getItemAtPosition(position);
				mActivity.itemSwitchTag(category);
			}
		});

		/* viewflow图片集合 */
		try {
			String[] list = mActivity.getAssets().list("viewflow");
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					// Prefixes each name with the folder, e.g. a.jpg becomes viewflow/a.jpg, so
					// the adapter receives full asset paths.
					list[i] = "viewflow" + File.separator + list[i];
				}
			}

			viewFlowList = Arrays.asList(list);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Sent last so the grid, pager and asset paths are ready before any reply arrives.
		requestMallHome();
	}

	/***
	 * 请求首页接口
	 */
	private void requestMallHome() {
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// Progress is shown just before sending; both reply callbacks cancel it.
		mActivity.showProgress(true);
		volleyHttpClient.get(url, CategoryList.class, this, this, this, params);
	}

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// Sets hasCache before filling from the cached reply; the network reply can still follow.
		hasCache = true;
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		paddingData(response);
		// Runs after paddingData, so the general categories passed here are the ones just
		// resolved.
		buildVerticalTable(BaseApplication.getInstance().getGeneralCates());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_templat_full_text_semitransparente, container,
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
		buildVerticalTable(BaseApplication.getInstance().getGeneralCates());
		// Only the network reply also calls Utils.refresh and notifyActivityChange.
		Utils.refresh(viewPager, viewFlowList.size());
		super.notifyActivityChange();
	}

	/**
	 * 赋值
	 */
	public void paddingData(Object o) {
		homeRootLayout.setVisibility(View.VISIBLE);
		// Precondition: o is a CategoryList, otherwise the cast throws ClassCastException.
		CategoryList categoryList = (CategoryList) o;
		// Immediately replaced two lines down by the resolved general categories, which are what the
		// grid shows.
		categories = categoryList.getCateList();
		BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();
		// A fresh adapter over the general categories on each reply, sharing the fragment's
		// ImageLoader.
		categoryGrid.setAdapter(new TemplateFullTextSemitransparentAdapter(mActivity, categories, imageLoader));
	}
}
