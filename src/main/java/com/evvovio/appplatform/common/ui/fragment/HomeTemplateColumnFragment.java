/*
 * Builds a home screen that fetches the category list from the server and shows its slides as a
 * swiping banner header above a list of categories. onCreateView binds the views and sends the
 * request. The cached reply and the live reply both feed paddingData, which stores the slides,
 * rebuilds the banner header and sets a new category adapter. The banner header is built once and
 * then reused: later replies stop its rotation, re-attach it and swap in the new slides. Tapping a
 * list row passes the matching Category to the hosting activity.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.HomeSecondAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateColumnFragment extends HomeFragment implements  Response.CacheListener<Object> , Response.Listener<Object>, AdapterView.OnItemClickListener {
	/**
	 * Empty container added as the list's header; the banner view is put into or taken out of it,
	 * so the list itself never adds or drops headers.
	 */
	private FrameLayout frameLayout;
	private View headView;
	private static final int PAGE_ONE = 0;
	private CirclePageIndicator indicator;
	private ViewPager pager;
	private ImageAdapter imageAdapter;
	private TextView bannerTitle;
	private List<Banner> bannerList;

	private ListView mListView;
	private List<Category> categories;
	private LinearLayout homeRootLayout;

	/**
	 * Inflates the banner header on the first call only and returns the same view afterwards. It
	 * replaces mHolder, so $ now finds views inside the header, and it rebinds pager, indicator
	 * and bannerTitle to the header's copies. Needs a non-empty bannerList, since it reads the
	 * first slide's name.
	 */
	private View initHeadView() {
		if (headView == null) {
			headView = LayoutInflater.from(mActivity)
					.inflate(R.layout.news_list_head_banner, null);
			mHolder = new ViewHolder(headView);
			pager = $(R.id.list_banner_viewpager);
			indicator = $(R.id.list_banner_viewpager_indicator);
			bannerTitle = $(R.id.list_banner_title);
			imageAdapter = new ImageAdapter(mActivity, bannerList, pager);
			bannerTitle.setText(bannerList.get(PAGE_ONE).getName());
			pager.setAdapter(imageAdapter);
			// Keeps every slide page alive, e.g. 5 slides keep 5 offscreen pages, so swiping does
			// not re-create them.
			pager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(pager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Keeps the caption in step with the slide now shown.
					bannerTitle.setText(bannerList.get(position).getName());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}

		return headView;
	}

	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		frameLayout = new FrameLayout(mActivity);
		homeRootLayout = $(R.id.home_layout);
		bannerTitle = $(R.id.list_banner_title);
		pager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		mListView = $(R.id.home_listview);
		// Added here, before paddingData sets the adapter; the frame stays empty until slides
		// arrive.
		mListView.addHeaderView(frameLayout);
		requestMallHome();
	}
	private void paddingData(Object data) {
		homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList cateList = (CategoryList) data;
        bannerList = cateList.getSlides();
        setBannerAdapter();
        // The raw category list is handed to the application to resolve; the adapter then shows
        // the application's general categories, not the raw list.
        BaseApplication.getInstance().resolveCategory(cateList.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();
		HomeSecondAdapter adapter = new HomeSecondAdapter(categories,mActivity);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}


	private void requestMallHome() {
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> param = new HashMap<>();
		param.put("parentId", String.valueOf(0));
		param.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance()
				.getVolleyHttpClient();
		mActivity.showProgress(true);
		// This fragment is passed as the cache listener, the success listener and the third
		// listener; replies arrive in onCacheResponse and onResponse.
		volleyHttpClient.get(url, CategoryList.class, this, this, this, param);
	}
	
	/**
	 * Handles three cases: null slides leave the header untouched; an empty list stops rotation
	 * and empties the frame if a header exists; a non-empty list builds the header the first time,
	 * or else stops rotation, re-attaches the header and restarts it with the new slides. Calling
	 * removeAllViews before addView keeps the header from being added twice.
	 */
	private void setBannerAdapter() {
		if (bannerList != null) {
			if (bannerList.isEmpty()) {
				if (headView != null) {
					imageAdapter.stop();// 停止轮询滚动
					frameLayout.removeAllViews();
				}
			} else {
				if (headView == null) {
					frameLayout.addView(initHeadView());
				} else {
					imageAdapter.stop();
					frameLayout.removeAllViews();
					frameLayout.addView(headView);
					imageAdapter.refreshDatas(bannerList);
					imageAdapter.start();
				}
			}
		}
	}


	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();

		// Marks that cached data was shown; the live reply that follows runs paddingData again and
		// also notifies the activity.
		hasCache = true;
		CategoryList cateList = (CategoryList) response;

		BaseApplication.getInstance().setBanner(cateList.getSlides());
        paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_two, container, false);
		initViews(view);
		return view;
	}




	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions count the list header, so getItemAtPosition is used rather than indexing
		// categories; position 1 maps to the first category.
		Category c= (Category)arg0.getItemAtPosition(arg2);
		mActivity.itemSwitchTag(c);
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList cateList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(cateList.getSlides());
        paddingData(response);
		notifyActivityChange();
	}
}
