/*
 * Builds a home screen with a banner pager above two category grids and a single separate cell,
 * all filled from one category request. initViews binds the views, wires the grid clicks and sends
 * the request; each cached or network reply stores the slides in the application and passes the
 * reply to paddingData. paddingData sets up the banner and splits the resolved categories: all of
 * them into the first grid when there are at most nine, otherwise nine there, an even number of
 * the rest into the second grid and any odd one left over into the single cell, whose clicks reach
 * onClick.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.GridViewAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.ShowGridOneAdapter;
import com.evvovio.appplatform.common.ui.adapter.ShowGridTwoAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateMashupFragment extends HomeFragment implements Response.CacheListener<Object>,
		Response.Listener<Object>, Response.ErrorListener , View.OnClickListener{
	private static final int PAGE_ONE = 0;
	/**
	 * Number of categories the first grid takes once there are more than nine; with nine or fewer,
	 * all of them go to it.
	 */
	private static final int GRID_ONE_COUNT = 9;
	private static final int TWO_COLUMN = 2;
	/**
	 * Compared with len % 2 to test for an even category count.
	 */
	private static final int SET_ZERO = 0;
	
	private ImageLoader imageLoader;
	private LinearLayout homeRootLayout;
	private TextView imageTitle;
	private ViewPager viewPager;
	private CirclePageIndicator mIndicator;
	private List<Banner> bannerList;
	private List<Category> categories;
	private ImageAdapter imageAdapter;
	private FrameLayout bannerLayout;
	private ThemeStyle themeStyle;
	
	private GridView showOne;
	private GridView showTwo;
	private LinearLayout onlyLayout;
	private ImageView img;
	private TextView imgTitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_mashup, container, false);
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		
		initViews(parentView);
		return parentView;
	}

	@Override
	public void onCacheResponse(Object arg0) {
		mActivity.cancelProgress();
		hasCache = true;
		
		CategoryList head = (CategoryList) arg0;
		BaseApplication.getInstance().setBanner(head.getSlides());
		
		paddingData(arg0);
	}

	@Override
	public void onResponse(Object arg0) {
		mActivity.cancelProgress();
		
		CategoryList head = (CategoryList) arg0;
		BaseApplication.getInstance().setBanner(head.getSlides());
		
		paddingData(arg0);
		
		super.notifyActivityChange();
	}
	
	private void initViews(View parentView) {
		mHolder = new ViewHolder(parentView);
		unexpected = $(R.id.home_unexpected_layout);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		
		bannerLayout = $(R.id.fl);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		mIndicator = $(R.id.list_banner_viewpager_indicator);

		showOne = $(R.id.category_grid_one);
		showTwo = $(R.id.category_grid_two);
		onlyLayout = $(R.id.only);
		img = $(R.id.img);
		imgTitle = $(R.id.tv_title);
		// Positions are local to the clicked grid, and each grid hands its own item to
		// itemSwitchTag.
		showOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Category category = (Category) parent.getItemAtPosition(position);
				mActivity.itemSwitchTag(category);
			}
		});
		showTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Category category = (Category) parent.getItemAtPosition(position);
				mActivity.itemSwitchTag(category);
			}
		});
		
		requestMallHome();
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
	
	/**
	 * Runs on each reply and builds fresh lists and adapters every time, so the grids follow the
	 * latest categories.
	 */
	public void paddingData(Object arg0) {
		
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList head = (CategoryList) arg0;
		bannerList = head.getSlides(); //轮播控件的数据
		
		BaseApplication.getInstance().resolveCategory(head.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();
		
		int len = categories.size(); //分类列表的数量
		List<Category> mlist = new ArrayList<Category>();
		List<Category> tlist = new ArrayList<Category>();
		
		if (bannerList == null || bannerList.isEmpty()) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
			
			if (themeStyle != null && "1".equals(themeStyle.getControlChangeAuto())) {
				Utils.refresh(viewPager, bannerList.size());
			}
		}
		
		// With nine or fewer categories they all go to the first grid through GridViewAdapter;
		// with more, the first nine use ShowGridOneAdapter and the rest are split below.
		if (len <= GRID_ONE_COUNT) {
			showOne.setAdapter(new GridViewAdapter(mActivity, categories, imageLoader));
		} else {
			for (int i = 0; i < GRID_ONE_COUNT; i++) {
				mlist.add(categories.get(i));
			}
			showOne.setAdapter(new ShowGridOneAdapter(mActivity, mlist, imageLoader));
			// 第10个分类放在单独的一格
			if (len == GRID_ONE_COUNT + 1) {
				onlyLayout.setVisibility(View.VISIBLE);
				// The single cell uses this fragment as its click listener, and onClick opens the
				// last category, which here is index 9.
				onlyLayout.setOnClickListener(this);
				imageLoader.displayImage(categories.get(GRID_ONE_COUNT).getImageUrl(), img);
				imgTitle.setText(categories.get(GRID_ONE_COUNT).getCateName());
			} else {
				// The split keeps the second grid's count even: for an even len it takes indices 9
				// to len-2 and the last category goes to the single cell, so len 12 puts 9 and 10
				// in the grid and 11 alone; for an odd len it takes everything from 9, so len 13
				// puts four in the grid and the cell is left untouched.
				if (len % 2 == SET_ZERO) {
					for (int i = GRID_ONE_COUNT; i < len - 1; i++) {
						tlist.add(categories.get(i));
					}
					showTwo.setVisibility(View.VISIBLE);
					showTwo.setAdapter(new ShowGridTwoAdapter(mActivity, tlist, imageLoader));
					onlyLayout.setVisibility(View.VISIBLE);
					imageLoader.displayImage(categories.get(len - 1).getImageUrl(), img);
					imgTitle.setText(categories.get(len - 1).getCateName());
					onlyLayout.setOnClickListener(this);
				} else {
					for (int i = GRID_ONE_COUNT; i < len; i++) {
						tlist.add(categories.get(i));
					}
					showTwo.setVisibility(View.VISIBLE);
					showTwo.setAdapter(new ShowGridTwoAdapter(mActivity, tlist, imageLoader));
				}
			}
		}
	}
	
	public void addHeadView() {
		// The adapter is built once per pager (a recreated view brings a new one); later replies
		// only swap its data, so the listener and indicator keep their first setup.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// Using the banner count as the off-screen limit keeps every banner page created.
			viewPager.setOffscreenPageLimit(bannerList.size());
			mIndicator.setViewPager(viewPager);
			mIndicator.setCurrentItem(PAGE_ONE);
			mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int position) {
					// The title is read from bannerList when the page is selected, so it follows
					// the list stored by the latest reply.
					imageTitle.setText(bannerList.get(position).getName());
				}
			});
		} else {
			// A later reply for the same pager only swaps the adapter's data, and the title is not
			// reset to the first slide.
			imageAdapter.refreshDatas(bannerList);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.only:
			// The single cell shows the last category in both branches that reveal it, index 9
			// when there are ten and len-1 otherwise, so the click opens the entry at size - 1.
			mActivity.itemSwitchTag(categories.get(categories.size() - 1));
			break;

		default:
			break;
		}
	}
}
