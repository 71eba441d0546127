/*
 * Builds a home screen made of a banner pager over a fixed cube of seven category tiles, all
 * filled from one category request. onCreateView reads the theme style, binds the views and sends
 * the request, and the client calls this fragment back as cache listener, response listener and
 * error listener. Both success callbacks store the reply's slides in bannerList and pass the
 * resolved general categories to buildCustomList, which shows or hides the banner and fills the
 * tiles. Each tile and image keeps its Category in the view tag, and a click hands that tag to the
 * activity's itemSwitchTag.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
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

public class HomeTemplateImageCubeFragment extends HomeFragment implements Response.CacheListener<Object>,
		Response.Listener<Object>, Response.ErrorListener {
	/**
	 * Index of the first banner page, whose name is shown as the title before any page is
	 * selected.
	 */
	private static final int PAGE_ONE = 0;
	
	private ImageLoader imageLoader;
	
	private LinearLayout homeRootLayout;
	
	//banner 轮播控件
	private TextView imageTitle;
	private ViewPager viewPager;
	private CirclePageIndicator mIndicator;
	
	/**
	 * Replaced by the slides of each reply; the page listener reads this field when a page is
	 * selected, so titles follow the latest list.
	 */
	private List<Banner> bannerList;
	private ImageAdapter imageAdapter;
	private FrameLayout bannerLayout;
	private ThemeStyle themeStyle;
	
	private LinearLayout topRightLeft;
	private LinearLayout topRightRight;
	private LinearLayout buttomRightLeft;
	private LinearLayout buttomRightRight;
	private LinearLayout buttomLeftCube;
	private ImageView cubeImageLeft;
	private ImageView cubeImageRight;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_imagecube, container, false);
		
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		
		initViews(parentView);
		
		return parentView;
	}
	
	@Override
	public void onCacheResponse(Object arg0) {
		mActivity.cancelProgress();
		hasCache = true;
		
		CategoryList head = (CategoryList) arg0;
		// resolveCategory runs first because the general category list is read back from the
		// application right after it.
		BaseApplication.getInstance().resolveCategory(head.getCateList());
		List<Category> cates = BaseApplication.getInstance().getGeneralCates();
		
		bannerList = head.getSlides();
		
		buildCustomList(cates);
	}

	@Override
	public void onResponse(Object arg0) {
		mActivity.cancelProgress();
		
		CategoryList head = (CategoryList) arg0;
		BaseApplication.getInstance().resolveCategory(head.getCateList());
		List<Category> cates = BaseApplication.getInstance().getGeneralCates();
		
		bannerList = head.getSlides();
		
		buildCustomList(cates);
		
		super.notifyActivityChange();
	}
	
	/**
	 * Runs after each reply: shows the root layout, then shows the banner only when there are
	 * slides, then fills the cube tiles.
	 */
	private void buildCustomList(List<Category> cates) {
		
		homeRootLayout.setVisibility(View.VISIBLE);
		if (bannerList == null || bannerList.isEmpty()) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
			
			// Auto-paging starts only when the theme's control flag is the string "1"; a null flag
			// leaves it off.
			if (themeStyle != null && "1".equals(themeStyle.getControlChangeAuto())) {
				Utils.refresh(viewPager, bannerList.size());
			}
		}
		
		// Tiles are filled only when there are at least seven categories; with six or fewer the
		// cube keeps what it showed before, and categories past the seventh are not shown. Index 0
		// goes to the left image, 1 to 4 to the four right tiles, 5 to the bottom-left tile and 6
		// to the right image.
		if (cates != null && cates.size() >= 7) {
			setEmptyImageView(cubeImageLeft, cates.get(0));
			setEmptyLinearLayout(topRightLeft, cates.get(1));
			setEmptyLinearLayout(topRightRight, cates.get(2));
			setEmptyLinearLayout(buttomRightLeft, cates.get(3));
			setEmptyLinearLayout(buttomRightRight, cates.get(4));
			setEmptyLinearLayout(buttomLeftCube, cates.get(5));
			setEmptyImageView(cubeImageRight, cates.get(6));
		}
	}
	
	/**
	 * mHolder is set to the root before the lookups, and the request is sent last, after every
	 * view field the reply handlers use has been assigned.
	 */
	private void initViews(View parentView) {
		mHolder = new ViewHolder(parentView);
		
		unexpected = $(R.id.home_unexpected_layout);
		bannerLayout = $(R.id.fl);
		
		imageLoader = BaseApplication.getInstance().getImageLoader();
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		mIndicator = $(R.id.list_banner_viewpager_indicator);
		
		homeRootLayout = $(R.id.home_layout);

		topRightLeft = $(R.id.top_right_left);
		topRightRight = $(R.id.top_right_right);
		buttomRightLeft = $(R.id.buttom_right_left);
		buttomRightRight = $(R.id.buttom_right_right);
		buttomLeftCube = $(R.id.buttom_left_cube);
		
		cubeImageLeft = $(R.id.cube_image_left);
		cubeImageRight = $(R.id.cube_image_right);
		
		requestMallHome();
	}

	private void requestMallHome()
	{
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		
		VolleyHttpClient client = BaseApplication.getInstance().getVolleyHttpClient();
		mActivity.showProgress(true);
		client.get(url, CategoryList.class, this, this, this, params);
	}
	
	private void setEmptyImageView(final ImageView layout, final Category cate) {
		// The loading icon is shown while the image loads and again if loading fails or is
		// cancelled; a finished bitmap goes through Utils.reDrawBitMap before it is displayed.
		imageLoader.loadImage(cate.getImageUrl(), new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
				layout.setImageResource(R.drawable.loading_icon);
			}
			
			@Override
			public void onLoadingFailed(String arg0, View arg1,
					FailReason arg2) {
				layout.setImageResource(R.drawable.loading_icon);
			}
			
			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				Bitmap bmp = Utils.reDrawBitMap(arg2);
				layout.setImageBitmap(bmp);
			}
			
			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
				layout.setImageResource(R.drawable.loading_icon);
			}
		});
		
		// The click handler reads the Category back from the tag rather than from the captured
		// argument, so a later reply that re-tags this view changes what a click opens.
		layout.setTag(cate);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.itemSwitchTag((Category) v.getTag());
			}
		});
	}
	
	@SuppressLint("NewApi") 
	private void setEmptyLinearLayout(LinearLayout layout, Category cate) {
		// mHolder is rebound to this tile, so after buildCustomList it wraps the last tile filled,
		// buttomLeftCube, instead of the root view.
		mHolder = new ViewHolder(layout);
		mHolder.setImageUrl(R.id.imagecube_item_img, cate.getImageUrl());
		
		TextView textView = $(R.id.imagecube_item_title);
		textView.setText(cate.getCateName());
		
		String bgColor = cate.getBgcolor();
		// A background from bgColor is applied only when a colour is given; otherwise the tile
		// keeps its current background.
		if (!TextUtils.isEmpty(bgColor)) {
			Utils.setBackgroundOfView(layout, 15, bgColor);
		}
		
		// Text keeps the default colour when no colour is given or it is exactly white, matched
		// case-insensitively, and is white on any other colour: "#FFFFFF" gives the default
		// colour, "#ff3300" gives white text, and a short form such as "#fff" also gives white
		// text because only the six-digit string matches.
		if (TextUtils.isEmpty(bgColor) || "#ffffff".equalsIgnoreCase(bgColor)) {
			textView.setTextColor(getResources().getColor(R.color.font_default_color));
		} else {
			textView.setTextColor(getResources().getColor(R.color.white));
		}
		
		layout.setTag(cate);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.itemSwitchTag((Category) v.getTag());
			}
		});
	}
	
	public void addHeadView() {
		// The adapter is built once per pager; later replies to the same view only swap its data,
		// so the page listener and indicator are not set up again. A recreated view gets its own.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// On first setup the title shows the first banner's name, and using the banner count
			// as the off-screen limit keeps every banner page created.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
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
					// The name is looked up in bannerList at selection time, so after refreshDatas
					// swaps in a new list the title comes from that list.
					imageTitle.setText(bannerList.get(position).getName());
				}
			});
		} else {
			// Only the adapter's data changes here; the title is not reset to the first slide.
			imageAdapter.refreshDatas(bannerList);
		}
	}
}
