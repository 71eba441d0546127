/*
 * Shows a home screen with a banner carousel above a grid of categories. onCreateView reads the
 * theme and inflates the layout. initViews then finds the views, picks the grid's column count,
 * installs the click handler and sends requestMallHome with the fragment as listener. Both the
 * cached and the network reply store the banners on the application object and call paddingData.
 * paddingData shows or hides the banner area, sets up or refreshes the pager through addHeadView,
 * and gives the grid a new adapter. Only the network reply also notifies the activity.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner, GridView template fragment
 * 
 */
public class HomeTemplateOrdinaryGridViewFragment extends HomeFragment
		implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

	/**
	 * Index of the first banner page, used for the initial title and the indicator's starting
	 * position.
	 */
	private static final int PAGE_ONE = 0;

	/* header */
	private FrameLayout bannerLayout;
	private TextView imageTitle;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private ImageAdapter imageAdapter;
	private ImageLoader imageLoader;

	/* header */
	private GridView categoryGrid;

	private ThemeStyle themeStyle;

	/**
	 * 外部根布局
	 */
	private LinearLayout homeRootLayout;

	private List<Category> categories;
	/**
	 * Replaced on every reply. The page listener reads this field at each page change, so titles
	 * follow the latest list.
	 */
	private List<Banner> bannerList; // 首页Banner轮播图

	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		// 图片加载器
		imageLoader = BaseApplication.getInstance().getImageLoader();

		// 装载图片的layout
		bannerLayout = $(R.id.fl);
		ScrollView scrollView = $(R.id.scrollview);
		// 根布局
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		// grid
		categoryGrid = $(R.id.gridView);
		scrollView.requestChildFocus(viewPager, null);

		// Displays 480 pixels wide or narrower get three columns; wider ones get four.
		if (mActivity.getWindowManager().getDefaultDisplay().getWidth() <= 480) {
			// 设置gridview 布局方式
			categoryGrid.setNumColumns(3);
		} else {
			// 设置gridview 布局方式
			categoryGrid.setNumColumns(4);
		}
		categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's item at the tapped position is the Category handed to the
				// activity.
				Category category = (Category) parent
						.getItemAtPosition(position);
				// 跳转打开分类
				mActivity.itemSwitchTag(category);
			}
		});

		requestMallHome();

	}

	public void addHeadView() {
		// The adapter and the page listener are set up once per pager; later responses only swap in
		// the new banner data. A recreated view's new pager gets them again.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// Needs a non-empty bannerList; paddingData calls this method only after checking
			// that.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// Keeps every banner page alive off-screen; five banners give a limit of five.
			viewPager.setOffscreenPageLimit(bannerList.size());
			// The indicator is bound to the pager, and its listener receives the page changes that
			// update the title.
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Reads the field rather than a copy, so after refreshDatas the title comes
					// from the newest list.
					imageTitle.setText(bannerList.get(position).getName());
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {

				}
			});
		} else {
			imageAdapter.refreshDatas(bannerList);
		}
	}

	/**
	 * 获取首页信息
	 */
	public void requestMallHome() {
		// Requests categories under parent 0 with the app's token. Progress stays visible until a
		// reply handler cancels it.
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> requestParams = new HashMap<String, String>();
		// 查询条件
		int parentId = 0;
		requestParams.put("parentId", String.valueOf(parentId));
		requestParams.put("token", getString(R.string.Token));

		VolleyHttpClient request = BaseApplication.getInstance()
				.getVolleyHttpClient();
		mActivity.showProgress(true);
		request.get(url, CategoryList.class, this, this, this, requestParams);
	}

	/**
	 * Shows cached data and sets hasCache, but leaves the activity un-notified.
	 */
	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		hasCache = true;
		CategoryList mallHome = (CategoryList) response;
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		View layout = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_template_ordinarygridview,
				viewGroup, false);
		// Read before initViews, so the theme is already set when paddingData checks the
		// auto-rotation flag on a reply.
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		initViews(layout);
		return layout;
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList mallHome = (CategoryList) response;
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		paddingData(response);

		// Only the network reply notifies the activity.
		super.notifyActivityChange();
	}

	// Gallery,gridview数据源填充
	public void paddingData(Object response) {
		// The root is made visible once reply data is in hand.
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList mallHome = (CategoryList) response;
		bannerList = mallHome.getSlides();
		// This reply's categories are stored on the application object, and the general list the
		// grid shows is then read back from it.
		BaseApplication.getInstance().resolveCategory(mallHome.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();
		// 如果存在bannerList,展示相应控件,否则隐藏
		if (bannerList != null && !bannerList.isEmpty()) {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
			// Auto-rotation runs only when the theme's control flag is "1"; a theme without the
			// flag leaves it off.
			if (null != themeStyle
					&& "1".equals(themeStyle.getControlChangeAuto())) {
				// 对图片进行轮播
				Utils.refresh(viewPager, bannerList.size());
			}
		} else {
			// Hides the banner area when there are no slides; a later response with slides shows it
			// again.
			bannerLayout.setVisibility(View.GONE);
		}

		// 生成分类
		categoryGrid.setAdapter(new GridViewAdapter(mActivity, categories,
				imageLoader));
	}

}
