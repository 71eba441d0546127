/*
 * Builds a home screen with a banner pager and title, a three-column category grid and one image
 * read from the app's bundled assets. Creating the view looks up the widgets, lists the asset
 * images and sends one category request. The cached copy and the network reply both end in
 * paddingData, which fills the banner, the grid and the image from the same CategoryList. Banners
 * and categories are also stored in the application singleton. addHeadView builds the pager
 * adapter once per pager and only refreshes its data on later replies.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.TemplateGridViewAdapter;
import com.evvovio.appplatform.common.utils.ScreenUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateTextSemitransparentGridFragment extends HomeFragment
		implements Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener {

	/**
	 * Index of the first banner, used for the initial title and the indicator's starting page.
	 */
	private final static int PAGE_ONE = 0;

	private GridView categoryGrid;
	private FrameLayout homeRootLayout;
	private CirclePageIndicator indicator;
	private ViewPager viewPager;
	private ImageAdapter imageAdapter;
	private TextView imageTitle;
	private FrameLayout bannerLayout;
	/**
	 * Asset paths under the viewflow folder, each prefixed with the folder name so it can be
	 * opened directly; filled in initViews.
	 */
	private List<String> viewFlowList = null;
	/**
	 * Slides from the latest reply; the page-change listener reads it by position, so it must
	 * match the adapter's data.
	 */
	private List<Banner> bannerList;
	private ImageView img;
	private List<Category> categories;

	/**
	 * mHolder is set first because the $ lookups below find views through it; the response
	 * handlers use every field assigned here, and the request is sent last.
	 */
	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		bannerLayout = $(R.id.fl);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		img = $(R.id.aaaa);
		categoryGrid = $(R.id.gridView);

		BaseApplication.getInstance().setTitleHeight(ScreenUtils.getStatusHeight(mActivity));
		categoryGrid.setNumColumns(3);
		categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped cell's tag is cast to Category, so every grid cell view must carry
				// its Category as the tag.
				mActivity.itemSwitchTag((Category) view.getTag());
			}

		});
		try {
			// AssetManager.list returns bare file names, so the loop rewrites each entry in place
			// to a path from the assets root, e.g. a.png becomes viewflow/a.png; the Arrays.asList
			// list allows set but not add or remove.
			viewFlowList = Arrays.asList(mActivity.getAssets().list("viewflow"));
			if (viewFlowList != null) {
				for (int i = 0; i < viewFlowList.size(); i++) {
					viewFlowList.set(i, "viewflow" + File.separator + viewFlowList.get(i));
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		requestMallHome();
	}

	/**
	 * Needs a non-empty bannerList; paddingData only calls it in that case.
	 */
	public void addHeadView() {
		// The pager, indicator and listener are built once per pager; later responses only refresh
		// the adapter data. A recreated view's new pager gets them again.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);

			// The limit equals the slide count, so with five slides every page stays loaded and
			// swiping back does not rebuild it.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				public void onPageScrollStateChanged(int state) {
				}

				public void onPageSelected(int position) {
					// Reads the current bannerList, so after a refresh the title follows the new
					// slides.
					imageTitle.setText(bannerList.get(position).getName());
				}
			});
		} else {
			imageAdapter.refreshDatas(bannerList);
		}

	}

	/**
	 * Sets hasCache and renders the cached copy; unlike onResponse it skips Utils.refresh and
	 * notifyActivityChange.
	 */
	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		hasCache = true;
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View localView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_text_semitransparent, container, false);
		initViews(localView);
		return localView;
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList categoryList = (CategoryList) response;
		BaseApplication.getInstance().setBanner(categoryList.getSlides());
		if (categoryList.getSlides() != null) {
			// Utils.refresh gets the slide count only when slides exist, so a null slide list is
			// never sized.
			Utils.refresh(viewPager, categoryList.getSlides().size());
		}
		paddingData(response);
		super.notifyActivityChange();
	}

	/**
	 * Runs for both cached and fresh replies, so the grid gets a new adapter each time.
	 */
	public void paddingData(Object response) {
		homeRootLayout.setVisibility(View.VISIBLE);

		CategoryList categoryList = (CategoryList) response;
		bannerList = categoryList.getSlides();

		// resolveCategory stores the categories in the singleton; the grid shows the general
		// categories read back from it, not the raw list.
		BaseApplication.getInstance().resolveCategory(categoryList.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();

		// setting viewflow data
		if (bannerList != null && bannerList.size() > 0) {
			// An empty or absent slide list hides the whole banner area instead of building an
			// empty pager.
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
		// grid view
		categoryGrid.setAdapter(new TemplateGridViewAdapter(mActivity, categories));

		InputStream inputStream;
		try {
			// Shows the second entry of the viewflow listing in the fixed image view; an
			// IOException is only logged.
			inputStream = getActivity().getAssets().open(viewFlowList.get(1));
			img.setImageBitmap(BitmapFactory.decodeStream(inputStream));
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 网络请求接口
	 */
	public void requestMallHome() {
		// Requests top-level categories (parentId 0) with the app token; this fragment is
		// registered as the success, cache and error listener.
		String reqUrl = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		VolleyHttpClient httpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// The progress shown here is hidden by onCacheResponse or onResponse, whichever runs.
		mActivity.showProgress(true);
		httpClient.get(reqUrl, CategoryList.class, this, this, this, params);
	}

}
