/*
 * Builds a home screen with a pager of images bundled in the app's assets above a list of
 * categories from the server. initViews binds the views, fills the pager from the viewflow asset
 * folder and sends the category request. Each cached or network reply stores the server slides in
 * the application with setBanner and rebuilds the list in paddingData, so the server slides never
 * appear in this pager.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BGImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.LeftListAdapter;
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

public class HomeTemplateLeftListFragment extends HomeFragment implements Response.CacheListener<Object>,
		Response.Listener<Object>, Response.ErrorListener {
	private static final int PAGE_ONE = 0;
	
	private ListView mListView;
	private ViewPager viewPager;
	private CirclePageIndicator mIndicator;
	private BGImageAdapter imageAdapter;
	private FrameLayout homeRootLayout;
	private List<Category> categories;
	private ImageLoader imageLoader;
	/**
	 * Asset paths for the pager; stays null when listing the asset folder throws.
	 */
	private List<String> viewFlowList = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_leftlistview, container, false);
		initViews(parentView);
		
		return parentView;
	}

	@Override
	public void onCacheResponse(Object arg0) {
		mActivity.cancelProgress();
		hasCache = true;
		
		CategoryList head = (CategoryList) arg0;
		// The slides go to the application rather than to this pager, which shows local assets
		// only.
		BaseApplication.getInstance().setBanner(head.getSlides());
		paddingData(arg0);
	}

	@Override
	public void onResponse(Object arg0) {
		mActivity.cancelProgress();

		CategoryList head = (CategoryList) arg0;
		BaseApplication.getInstance().setBanner(head.getSlides());
		
		// Only the network reply calls Utils.refresh on the pager; a cached reply skips it.
		Utils.refresh(viewPager, viewFlowList.size());
		
		paddingData(arg0);
		
		super.notifyActivityChange();
	}
	
	private void initViews(View parentView) {
		mHolder = new ViewHolder(parentView);
		
		unexpected = $(R.id.home_unexpected_layout);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		homeRootLayout = $(R.id.home_layout);
		viewPager = $(R.id.viewflow);
		mIndicator = $(R.id.viewpager_indicator);
		// The indicator is hidden but is still attached to the pager below, so its page listener
		// keeps firing.
		mIndicator.setVisibility(View.INVISIBLE);
		mListView = $(R.id.listview);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Category category = (Category) parent.getItemAtPosition(position);
				mActivity.itemSwitchTag(category);
			}
		});
		
		
		// 如果轮播控件用本地图片，则使用下面的代码
		try {
			// Asset names come back relative to the folder, so each is prefixed with it before the
			// list goes to the adapter: "a.jpg" becomes "viewflow/a.jpg".
			String[] files = mActivity.getAssets().list("viewflow");
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					files[i] = "viewflow" + File.separator + files[i];
				}
			}
			viewFlowList = Arrays.asList(files);
		} catch (IOException e) {
			e.printStackTrace();
		}

		homeRootLayout.setVisibility(View.VISIBLE);
		// The pager gets an adapter only when the folder listed at least one file; an empty folder
		// or a failed listing leaves it without one.
		if (viewFlowList != null && viewFlowList.size() > 0) {
			imageAdapter = new BGImageAdapter(mActivity, viewFlowList);
			viewPager.setAdapter(imageAdapter);
			viewPager.setOffscreenPageLimit(viewFlowList.size());
			mIndicator.setViewPager(viewPager);
			mIndicator.setCurrentItem(PAGE_ONE);
			mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageSelected(int arg0) {
					// setSwitchSlider receives true only while the first page is selected and
					// false on every other page.
					if (arg0 == PAGE_ONE) {
						mActivity.setSwitchSlider(true);
					} else {
						mActivity.setSwitchSlider(false);
					}
				}
			});
		}
		
		requestMallHome();
	}
	
	/**
	 * Each reply builds a new LeftListAdapter over the freshly resolved general categories,
	 * replacing the list's previous adapter.
	 */
	private void paddingData(Object arg0) {
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList head = (CategoryList) arg0;
		BaseApplication.getInstance().resolveCategory(head.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();
		
		LeftListAdapter adapter = new LeftListAdapter(mActivity, categories, imageLoader);
		mListView.setAdapter(adapter);
	}
	
	public void requestMallHome()
	{
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		
		VolleyHttpClient client = BaseApplication.getInstance().getVolleyHttpClient();
		mActivity.showProgress(true);
		client.get(url, CategoryList.class, this, this, this, params);
	}
}
