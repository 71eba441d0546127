/*
 * Builds a home screen where a banner pager sits above rows of category tiles laid out in groups
 * of three and two. onCreateView inflates the layout and reads the theme, then initViews binds
 * views and calls requestMallHome. Both the cached and the network payload go through paddingData,
 * which stores the slides, passes the raw categories to the application, shows or hides the
 * banner, and rebuilds the tile rows in categoryPadding. Because two callbacks can render the same
 * screen, the pager adapter is reused and the tile rows are cleared before each rebuild.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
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
 * 模板自定义积木型 
 */
public class HomeTemplateCustomCubeFragment extends HomeFragment implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

	private List<Banner> bannerList;
	private List<Category> categories;

	private FrameLayout bannerLayout;
	private ViewPager viewPager;
	private TextView imageTitle;
	private LinearLayout categoryLayout;
	private CirclePageIndicator indicator;
	/**
	 * Kept from onCreateView so categoryPadding can inflate rows later.
	 */
	private LayoutInflater layoutinflater;
	private LinearLayout homeRootLayout;
	private ThemeStyle themeStyle;

	private ImageAdapter imageAdapter;

	private static final int PAGE_ONE = 0;
	private static final int TWO_COLUMN = 2;
	private static final int THREE_COLUMN = 3;
	/**
	 * A remaining count of exactly four is split into two two-tile rows instead of three tiles
	 * plus one left over.
	 */
	private static final int SET_SIZE = 4;
	private static final int SET_ZERO = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		layoutinflater = LayoutInflater.from(mActivity);
		View rootView = layoutinflater.inflate(R.layout.activity_common_home, container, false);
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		initViews(rootView);
		return rootView;
	}

	/**
	 * 初始化控件 
	 * @param view
	 */
	private void initViews(View view) {

		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		bannerLayout = $(R.id.fl);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		categoryLayout = $(R.id.category_layout);
		indicator = $(R.id.list_banner_viewpager_indicator);

		// The request goes out only after every view it fills has been bound.
		requestMallHome();
	}

	/**
	 * 设置空的线性布局 
	 * @param view
	 * @param category
	 */
	private void setEmptyLinearLayout(View view, final Category category) {
		// A fresh holder is built around the tile view so the lookups below find this tile's title
		// and image.
		mHolder = new ViewHolder(view);
		TextView itemTitle = $(R.id.item_title);
		itemTitle.setText(category.getCateName());
		mHolder.setImageUrl(R.id.item_img, category.getImageUrl());
		// Empty colours and any case of "#ffffff" give a white tile with black text; any other
		// colour is parsed and gets white text.
		if (TextUtils.isEmpty(category.getBgcolor()) || "#ffffff".equalsIgnoreCase(category.getBgcolor())) {
			view.setBackgroundColor(getResources().getColor(R.color.white));
			itemTitle.setTextColor(getResources().getColor(R.color.black));
		} else {
			view.setBackgroundColor(Utils.getSimpleColor(category.getBgcolor()));
			if (category.getBgcolor().equals("#FFFFFF")) {
				itemTitle.setTextColor(getResources().getColor(R.color.black));
			} else {
				itemTitle.setTextColor(getResources().getColor(R.color.white));
			}
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.itemSwitchTag(category);
			}

		});

	}

	/**
	 * 添加头部视图 
	 */
	public void addHeadView() {
		// A recreated view's new pager has no adapter yet, so it gets one of its own.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {// 页面被选中时
					imageTitle.setText(bannerList.get(arg0).getName());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		} else {
			imageAdapter.refreshDatas(bannerList);
		}
	}

	/**
	 * 加工分类
	 * @param category
	 */
	public void categoryPadding(List<Category> category) {
		// Cache and network responses both render, so old rows are removed first to keep them from
		// stacking.
		if (categoryLayout.getChildCount() > 0) {
			categoryLayout.removeAllViews();
		}
		// The loop has no increment; each branch moves i past the tiles it uses and lowers size.
		// For 7 tiles: three (4 left), then two, then two; for 8: three, three, two.
		for (int i = 0, size = category.size(); size > SET_ZERO;) {
			// Three tiles are taken whenever at least three remain, except at exactly four.
			if (size != SET_SIZE && (size - THREE_COLUMN) >= SET_ZERO) {
				View view = layoutinflater.inflate(R.layout.home_cate_three_column, null);
				mHolder = new ViewHolder(view);
				LinearLayout leftView = $(R.id.three_cloumn_left);
				LinearLayout rightLeft = $(R.id.three_cloumn_right_left);
				LinearLayout rightRight = $(R.id.three_cloumn_right_right);

				setEmptyLinearLayout(leftView, category.get(i++));
				setEmptyLinearLayout(rightLeft, category.get(i++));
				setEmptyLinearLayout(rightRight, category.get(i++));
				categoryLayout.addView(view);
				size -= THREE_COLUMN;

			} else if ((size % TWO_COLUMN) == SET_ZERO && (size - TWO_COLUMN) >= SET_ZERO) {

				View view = layoutinflater.inflate(R.layout.home_cate_two_column, null);
				mHolder = new ViewHolder(view);
				LinearLayout leftView = $(R.id.two_cloumn_left);
				LinearLayout rightView = $(R.id.two_cloumn_right);

				setEmptyLinearLayout(leftView, category.get(i++));

				setEmptyLinearLayout(rightView, category.get(i++));
				categoryLayout.addView(view);
				size -= TWO_COLUMN;
			} else {
				// 剩余数量无法组成一行
				break;
			}
		}
	}

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// Marks that cached content was shown; the cached payload is rendered exactly like a
		// network one.
		hasCache = true;
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		paddingData(response);
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		paddingData(response);

		// Only the network path notifies the parent; the cache path does not.
		super.notifyActivityChange();
	}

	/**
	 * 处理数据
	 * @param response
	 */
	public void paddingData(Object response) {

		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList categoryList = (CategoryList) response;
		bannerList = categoryList.getSlides();
		BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();

		if (bannerList != null && !bannerList.isEmpty()) {
			// Visibility is restored because an earlier payload without slides may have hidden the
			// frame.
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
			// Only "1" starts automatic paging; a theme without the flag leaves it off.
			if (themeStyle != null && "1".equals(themeStyle.getControlChangeAuto())) {
				Utils.refresh(viewPager, bannerList.size());
			}
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
		// The application's general list is expected to be non-null here, since categoryPadding
		// reads its size without a check.
		categoryPadding(categories);
	}

	public void requestMallHome() {

		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> map = new HashMap<String, String>();
		map.put("parentId", String.valueOf(0));
		map.put("token", getString(R.string.Token));
		VolleyHttpClient httpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// Progress is shown right before sending, and each response callback in this class
		// dismisses it.
		mActivity.showProgress(true);
		httpClient.get(url, CategoryList.class, this, this, this, map);
	}
}
