/*
 * A home screen that shows a banner carousel, eight fixed category tiles and a grid of any further
 * categories. initViews looks up the views and calls requestMallHome, whose cached and network
 * answers both go through paddingData, so one request can fill the screen twice. paddingData
 * stores bannerList and categories. The tile and grid click handlers and the carousel page
 * listener read those same fields later and pass the chosen Category to mActivity.itemSwitchTag.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.ShopTwoAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own cache, success and error listener, so requestMallHome passes this for all three.
 */
public class HomeTemplateGridPictureFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private FrameLayout bannerLayout;
	private LinearLayout homeRootLayout;
	private TextView imageTitle;
	private ViewPager viewPager;

	private CirclePageIndicator indicator;
	private ImageLoader imageLoader;
	private ImageAdapter imageAdapter; // 图片轮播滚动
	private List<Banner> bannerList;

	private List<Category> categories;
	private MyGridView gridShow;

	private ThemeStyle themeStyle;

	// 8个栏目ui
	private LinearLayout[] column = new LinearLayout[COLNUM_EIGHT];
	/**
	 * Parallel with column: index i in each of the three arrays belongs to the same tile, filled
	 * in initViews.
	 */
	private ImageView[] columnImg = new ImageView[COLNUM_EIGHT];
	private TextView[] columnText = new TextView[COLNUM_EIGHT];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_template_grid_pic, container,
				false);
		// Read before initViews, because initViews starts the request whose answers check
		// themeStyle.
		themeStyle=BaseApplication.getInstance().getThemeStyle();
		initViews(view);
		return view;
	}

	private void initViews(View root) {
		mHolder = new ViewHolder(root);
		unexpected=$(R.id.home_unexpected_layout);
		imageLoader = BaseApplication.getInstance().getImageLoader();

		bannerLayout = $(R.id.fl);
		homeRootLayout=$(R.id.home_layout);

		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);

		ScrollView scroll = $(R.id.scrollview);
		gridShow = $(R.id.gridView);

		// Needs at least eight entries; entry i names the tile's three views by id name: "colnum"
		// plus the entry, then the same with "_img" and "_tv", resolved through ResourceUtil.
		String[] numStr = getResources().getStringArray(R.array.numberRoomNum);
		for (int i = 0; i < COLNUM_EIGHT; i++) {
			String numId = "colnum" + numStr[i];
			int cid = ResourceUtil.getId(mActivity, numId);
			int ciid = ResourceUtil.getId(mActivity, numId + "_img");
			int ctid = ResourceUtil.getId(mActivity, numId + "_tv");
			column[i] = (LinearLayout) root.findViewById(cid);
			columnImg[i] = (ImageView) root.findViewById(ciid);
			columnText[i] = (TextView) root.findViewById(ctid);
		}

		scroll.requestChildFocus(viewPager, null);
		requestMallHome();
	}

	/**
	 * Shows progress, then requests the category list with parentId 0 and the token. The answer is
	 * parsed as CategoryList, and onCacheResponse or onResponse cancels the progress.
	 */
	public void requestMallHome() {
		mActivity.showProgress(true);

		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));

		BaseApplication.getInstance().getVolleyHttpClient()
				.get(url, CategoryList.class, this, this, this, params);
	}

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// Flag inherited from HomeFragment, set only when the cached copy arrived.
		hasCache = true;
		paddingData(response);
		super.notifyActivityChange();
	}

	// 填充加载的数据
	public void paddingData(Object response) {
		// Can run twice per request, once for the cache and once for the network, so every step
		// here overwrites views rather than adding to them.
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList categoryList=(CategoryList) response;
		bannerList = categoryList.getSlides();
		// categories is the general list the application derives after resolveCategory, not the
		// raw list, so getGeneralCates must come after resolveCategory.
		BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
		BaseApplication.getInstance().setBanner(bannerList);
		categories = BaseApplication.getInstance().getGeneralCates();

		if (bannerList == null || bannerList.isEmpty()) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
			//根据配置，是否自动刷新首页轮播
			if(themeStyle!=null&&String.valueOf(themeStyle.getControlChangeAuto()).equals("1")){
				Utils.refresh(viewPager,bannerList.size());
			}
		}
		// Example: 11 categories fill tiles 0 to 7 and the grid gets positions 8 to 10. With eight
		// or fewer, the grid adapter is left as it was.
		int numSize = categories.size();
		if (numSize > COLNUM_EIGHT) {
			List<Category> gridCates = new ArrayList<Category>();
			// subList is a view over categories, not a copy, so the grid shows the list from
			// position eight on.
			gridCates = categories.subList(COLNUM_EIGHT, numSize);
			gridShow.setAdapter(new ShopTwoAdapter(getActivity(), gridCates,
					imageLoader));
			gridShow.setOnItemClickListener(this);
		}

		// Tiles past the last category (fewer than eight) are left empty and answer no tap.
		for (int i = 0; i < COLNUM_EIGHT; i++) {
			// Reset on every fill, so a second call repaints every tile the same way.
			column[i].setBackgroundColor(getResources().getColor(R.color.white));
			imageLoader.displayImage(i < numSize ? categories.get(i).getImageUrl() : null,
					columnImg[i]);
			columnText[i].setText(i < numSize ? categories.get(i).getCateName() : "");
			column[i].setOnClickListener(i < numSize ? this : null);
		}
	}

	/**
	 * Builds the carousel on the first call for a pager (a recreated view brings a new one). Later
	 * calls only hand the new list to the existing adapter.
	 */
	public void addHeadView() {
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// The pager starts on page 0, so the title starts with the first banner's name.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// A limit equal to the banner count keeps every carousel page alive.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int index) {
					// Reads the bannerList field at swipe time, so a list passed to refreshDatas
					// later also names the pages.
					imageTitle.setText(bannerList.get(index).getName());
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

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		paddingData(response);
		super.notifyActivityChange();
	}

	@Override
	public void onClick(View v) {
		// Maps tile ids colnum1 to colnum8 onto category indices 0 to 7; for example, colnum3
		// opens categories.get(2).
		switch (v.getId()) {
		case R.id.colnum1:
			mActivity.itemSwitchTag(categories.get(COLNUM_ZERO));
			break;
		case R.id.colnum2:
			mActivity.itemSwitchTag(categories.get(COLNUM_ONE));
			break;
		case R.id.colnum3:
			mActivity.itemSwitchTag(categories.get(COLNUM_TWO));
			break;
		case R.id.colnum4:
			mActivity.itemSwitchTag(categories.get(COLNUM_THREE));
			break;
		case R.id.colnum5:
			mActivity.itemSwitchTag(categories.get(COLNUM_FOUR));
			break;
		case R.id.colnum6:
			mActivity.itemSwitchTag(categories.get(COLNUM_FIVE));
			break;
		case R.id.colnum7:
			mActivity.itemSwitchTag(categories.get(COLNUM_SIX));
			break;
		case R.id.colnum8:
			mActivity.itemSwitchTag(categories.get(COLNUM_SEVEN));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon,
			long id) {
		// The position counts from the start of the grid's sublist, so position 0 is category
		// eight; the item comes from the adapter, not from categories.
		Category item = (Category) parent.getItemAtPosition(positon);
		mActivity.itemSwitchTag(item);
	}

	/**
	 * Indices into categories and the tile arrays; COLNUM_EIGHT is also the tile count.
	 */
	private static final int COLNUM_ZERO = 0;
	private static final int COLNUM_ONE = 1;
	private static final int COLNUM_TWO = 2;
	private static final int COLNUM_THREE = 3;
	private static final int COLNUM_FOUR = 4;
	private static final int COLNUM_FIVE = 5;
	private static final int COLNUM_SIX = 6;
	private static final int COLNUM_SEVEN = 7;
	private static final int COLNUM_EIGHT = 8;

	/**
	 * Index of the first carousel page.
	 */
	private static final int PAGE_ONE = 0;

}
