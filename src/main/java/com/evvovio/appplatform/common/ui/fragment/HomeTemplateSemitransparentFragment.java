/*
 * Shows a home screen with a banner carousel, a two-column category grid and a picture loaded from
 * the app's assets. initViews finds the views, installs the grid click handler, lists the files in
 * the viewflow asset folder and sends the request with the fragment as listener. Both replies
 * store banners on the application object and call paddingData. paddingData toggles the banner
 * area, sets up or refreshes the pager through addHeadView, replaces the grid adapter and decodes
 * the first listed asset into the image view. The network reply also starts banner rotation when
 * slides are present, and notifies the activity.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.graphics.Bitmap;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.TemplateSemitransparentAdapter;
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

/**
 * banner, GridView template fragment
 * 
 */
public class HomeTemplateSemitransparentFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {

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
	/**
	 * 外部根布局
	 */
	private FrameLayout homeRootLayout;

	private List<Category> categories;
	private List<Banner> bannerList; // 首页Banner轮播图
	private ImageView img;
	/**
	 * Holds asset paths of the form viewflow/name; it stays null if the folder cannot be listed.
	 */
	private List<String> viewFlowList = null;
	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		// 装载图片的layout
		bannerLayout = $(R.id.fl);
		ScrollView scrollView = $(R.id.scrollview);
		// 根布局
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		img = $(R.id.aaaa);

		imageLoader = BaseApplication.getInstance().getImageLoader();
		categoryGrid = $(R.id.gridView);

		scrollView.requestChildFocus(viewPager, null);
		// 设置gridview 布局方式
		categoryGrid.setNumColumns(2);
		categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Category category = (Category) parent
						.getItemAtPosition(position);
				// 跳转打开分类
				mActivity.itemSwitchTag(category);
			}
		});
		 try { 
			 // assets/viewflow 下的图片路径
			 String[] files =  mActivity.getAssets().list("viewflow");
			 if( files !=null ) {
			 	// Prefixes each name with the folder, so a file a.png becomes viewflow/a.png, the
			 	// path form the asset manager opens.
			 	for(int x=0;x<files.length;x++) {
					  files[x]="viewflow"+File.separator+files[x];
			 	}
			 } 
			// The list is a fixed-size view backed by the files array.
			viewFlowList=Arrays.asList(files);
		} catch (IOException e){  
		     // When listing fails, viewFlowList keeps its null value.
		     e.printStackTrace();  
		} 
		requestMallHome();

	}

	public void addHeadView() {
		// The adapter and the page listener are set up once per pager; later responses only swap in
		// the new banner data. A recreated view's new pager gets them again.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// The title starts at the first banner; paddingData calls this only with a non-empty
			// list.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// The limit equals the banner count, so no page is destroyed while swiping.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Looks up the current field value, so titles follow data swapped in by
					// refreshDatas.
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
		// Asks for categories under parent 0 with the app's token, showing progress until a reply
		// handler cancels it.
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

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// A cached reply sets hasCache but neither starts rotation nor notifies the activity.
		hasCache = true;
		CategoryList mallHome = (CategoryList) response;
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		View layout = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_semitransparent_template_text,
				viewGroup, false);
		initViews(layout);
		return layout;
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList mallHome = (CategoryList) response;
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		// Starts rotation over the slide count on every network reply that carries a slide list,
		// with no theme check, before paddingData runs.
		if (mallHome.getSlides() != null) {
			Utils.refresh(viewPager, mallHome.getSlides().size());
		}
		paddingData(response);
		super.notifyActivityChange();
	}

	// Gallery,gridview数据源填充
	public void paddingData(Object response) {
		// The root is made visible once reply data is in hand.
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList mallHome = (CategoryList) response;
		bannerList = mallHome.getSlides();
		BaseApplication.getInstance().resolveCategory(mallHome.getCateList());
		// Stores this reply's categories and reads the general list back for the grid.
		categories = BaseApplication.getInstance().getGeneralCates();
		// A reply without slides (null or empty) hides the banner area.
		if (bannerList != null && !bannerList.isEmpty()) {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
		} else {
			// Hides the banner area when there are no slides; a later response with slides shows
			// it again.
			bannerLayout.setVisibility(View.GONE);
		}

		// 生成分类
		categoryGrid.setAdapter(new TemplateSemitransparentAdapter(mActivity,
				categories, imageLoader));
		InputStream open;
		try {
			// Decodes the first listed asset every time data is filled. The stream is closed after
			// decoding, and the bitmap is shown in img.
			open = getActivity().getAssets().open(viewFlowList.get(0));
			Bitmap bitmap = BitmapFactory.decodeStream(open);
			open.close();
			img.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
