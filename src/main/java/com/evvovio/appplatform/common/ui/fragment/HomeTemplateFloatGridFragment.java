/*
 * Builds a home screen with a pager of pictures from the viewflow asset folder and a grid of at
 * most twelve categories requested from the server. initViews binds the views, wires grid clicks,
 * builds the picture pager once from the asset paths and then sends the request. The HTTP client
 * answers through onCacheResponse and/or onResponse with a CategoryListTwo; both store the reply
 * and its slides in the application object and pass it to paddingData, which resolves the
 * categories and gives the grid a fresh GridViewAdapter. Moving to the first picture or away from
 * it toggles the activity's slider switch.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryListTwo;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.BGImageAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浮动式表格 模板
 */
public class HomeTemplateFloatGridFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

	/* 第一页 */
	private static final int PAGE_ONE = 0;

	private FrameLayout homeRootLayout;
	private ViewPager viewPager;
	private GridView gridView;
	/**
	 * Pages over the asset paths, not over the slides from the server reply.
	 */
	private BGImageAdapter imageAdapter;
	private ImageLoader imageLoader;
	private CirclePageIndicator indicator;

	/* viewflow图片集合 */
	private List<String> viewFlowList = null;

	private void initViews(View rootView) {
		mHolder = new ViewHolder(rootView);
		unexpected = $(R.id.home_unexpected_layout);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		homeRootLayout = $(R.id.home_layout);
		viewPager = $(R.id.viewflow);
		indicator = $(R.id.viewflowindic);
		// Bound to the pager below but kept invisible; the page listener is registered through it.
		indicator.setVisibility(View.INVISIBLE);
		gridView = $(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The tapped Category is read from the cell's tag set in GridViewAdapter.getView,
				// because getItem returns only the position.
				Category category = (Category) view.getTag();
				mActivity.itemSwitchTag(category);
			}
		});

		/* 普通slider 幻灯片 */
		try {
			String[] list = mActivity.getAssets().list("viewflow");
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					// Prefixes each name with the folder so the adapter receives full asset paths,
					// e.g. a.jpg becomes viewflow/a.jpg.
					list[i] = "viewflow" + File.separator + list[i];
				}
			}

			viewFlowList = Arrays.asList(list);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Without asset pictures the pager gets no adapter and no page listener.
		if (null != viewFlowList && viewFlowList.size() > 0) {
			imageAdapter = new BGImageAdapter(mActivity, viewFlowList);
			viewPager.setAdapter(imageAdapter);
			// Keeps every picture page alive off screen, e.g. 4 pictures keep up to 4 pages on
			// each side.
			viewPager.setOffscreenPageLimit(viewFlowList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// True only on the first page: page 0 gives true, pages 1 and 2 give false.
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
		requestMallHome();
	}

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// Sets hasCache before storing and filling from the cached reply; a network reply can
		// still follow through onResponse.
		hasCache = true;
		CategoryListTwo categoryListTwo = (CategoryListTwo) response;
		BaseApplication.getInstance().setCategoryListTwo(categoryListTwo);
		BaseApplication.getInstance().setBannerTwo(categoryListTwo.getSlides());
		paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_template_floatgridview, container,
				false);
		initViews(rootView);

		return rootView;
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryListTwo categoryListTwo = (CategoryListTwo) response;
		BaseApplication.getInstance().setCategoryListTwo(categoryListTwo);
		BaseApplication.getInstance().setBannerTwo(categoryListTwo.getSlides());
		// Only the network reply calls Utils.refresh and notifyActivityChange; the cached path
		// skips both.
		Utils.refresh(viewPager, viewFlowList.size());
		paddingData(response);
		super.notifyActivityChange();
	}

	/**
	 * 初始化基础数据
	 */
	public void paddingData(Object o) {
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryListTwo categoryListTwo = (CategoryListTwo) o;
		// The grid shows the general categories the application object yields after resolving this
		// list, not the raw list.
		List<Category> categorys = categoryListTwo.getCateList();
		BaseApplication.getInstance().resolveCategory(categorys);
		List<Category> categories = BaseApplication.getInstance().getGeneralCates();
		List<Category> gridCates = new ArrayList<Category>();
		if (null != categories && !categories.isEmpty()) {
			int i = 0;
			int size = categories.size();
			// Copies at most the first 12 general categories: 20 give 12, 5 give 5, and null or
			// empty give an empty grid.
			while (i < size && i < 12) {
				gridCates.add(categories.get(i));
				i++;
			}
		}
		// A new adapter on every reply replaces the grid's cells instead of updating them.
		GridViewAdapter gridViewAdapter = new GridViewAdapter(mActivity, gridCates);
		gridView.setAdapter(gridViewAdapter);
	}

	/***
	 * 请求首页接口
	 */
	public void requestMallHome() {
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorys");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// Progress is shown just before sending; both reply callbacks cancel it.
		mActivity.showProgress(true);
		volleyHttpClient
				.get(url, CategoryListTwo.class, this, this, this,
						params);
	}


	/**
	 * Inner class so getView can reach the fragment's mHolder; each cell is the
	 * floatgrid_template_adapter layout filled from one Category.
	 */
	class GridViewAdapter extends BaseAdapter {
		private final List<Category> cateList;
		private final Context context;

		GridViewAdapter(Context context, List<Category> cateList) {

			this.context = context;
			this.cateList = cateList;
		}

		@Override
		public int getCount() {

			// A null list yields zero cells instead of throwing.
			return cateList == null ? 0 : cateList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the Category, so the click listener uses the cell's
			// tag.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused; a new cell is inflated on every call, so each cell's tag
			// is the Category of its own position.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.floatgrid_template_adapter, null);
			// Reassigns the fragment's shared mHolder to this cell before its image and text are
			// set.
			mHolder = new ViewHolder(convertView);
			Category category = cateList.get(position);
			mHolder.setImageUrl(R.id.item_img, category.getImageUrl());
			mHolder.setText(R.id.item_name, category.getCateName());
			convertView.setTag(category);
			return convertView;
		}
	}
}
