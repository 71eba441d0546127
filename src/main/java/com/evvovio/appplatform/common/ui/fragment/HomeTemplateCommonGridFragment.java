/*
 * Builds a themed home screen: a banner pager above a grid of categories whose look is picked by
 * the application's home style string. initViews reads the theme, sets the grid's columns,
 * spacing, padding and background for that style, and sends the category request; when no theme is
 * set it shows the fallback layout and sends nothing. Only the live reply is used: onResponse
 * passes it to paddingData, which stores the slides, builds or refreshes the banner, may start
 * auto-scrolling, and lets selectAdapter pick the grid adapter matching the same style string.
 * Tapping a cell passes its Category to the hosting activity.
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
import com.evvovio.appplatform.common.ui.adapter.CubeGridAdapter;
import com.evvovio.appplatform.common.ui.adapter.DiagonalAdapter;
import com.evvovio.appplatform.common.ui.adapter.DoubleRowAdapter;
import com.evvovio.appplatform.common.ui.adapter.GraphicMixedAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.IntroductionAdapter;
import com.evvovio.appplatform.common.ui.adapter.SlidingAdapter;
import com.evvovio.appplatform.common.ui.adapter.TwoRowGridAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateCommonGridFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener {
	private GridView grid;

	private ImageLoader imageLoader;

	private List<Category> categories;
	private ImageAdapter imageAdapter;

	/**
	 * Base column count; the three-column styles use it plus one.
	 */
	private final int GRIDVIEW_NUM = 2;


    private LinearLayout homeRootLayout;
	private FrameLayout bannerLayout;
	private LinearLayout layout;
	private TextView imageTitle;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private static final int PAGE_ONE = 0;
	private List<Banner> bannerList;
	/**
	 * Read in paddingData to decide auto-scrolling; assigned in onCreateView only after initViews
	 * has already sent the request.
	 */
	private ThemeStyle themeStyle;
	/**
	 * Same theme as read in initViews; a null value there stops the page from loading.
	 */
	private ThemeStyle appTheme;
	/**
	 * Style key matched in both initViews and selectAdapter; the two chains must list the same
	 * keys, or a style gets its layout settings without an adapter, or the reverse.
	 */
	private String appHomeStyle;
	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		// Pixel sizes from resources: the plain spacing and padding serve the 10935, 10939 and
		// 10958 styles, the two-variants only new25.
		int gridviewSpace = mActivity.getResources().getDimensionPixelSize(R.dimen.common_gridview_spacing);
		int gridviewpadding = mActivity.getResources().getDimensionPixelSize(R.dimen.common_gridview_padding);
		int twogridviewSpace = mActivity.getResources().getDimensionPixelSize(R.dimen.common_gridview_two_spacing);
		int twogridviewpadding = mActivity.getResources().getDimensionPixelSize(R.dimen.common_gridview_two_padding);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		unexpected = $(R.id.home_unexpected_layout);
		bannerLayout = $(R.id.fl);
		ScrollView sv = $(R.id.scrollview);
		layout = $(R.id.layout);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		grid = $(R.id.gridView);
		// Asks the scroll view to bring the banner pager into view as its focused child.
		sv.requestChildFocus(viewPager, null);
		appTheme = BaseApplication.getInstance().getThemeStyle();
		// Without a theme the fallback view is shown and no request is sent, so the grid stays
		// empty.
		if (appTheme==null){
			unexpected.setVisibility(View.VISIBLE);
		}else{
			appHomeStyle = appTheme.getHomeStyle();
			// Each style sets the background colour and column count, e.g. 10933 gives 2 + 1 = 3
			// columns on black; styles not listed keep the layout's own settings but still load
			// data.
			if("home_modlue_10931".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.black));
				grid.setNumColumns(GRIDVIEW_NUM);
			}else if ("home_modlue_10935".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.white));
				grid.setNumColumns(GRIDVIEW_NUM);
				grid.setHorizontalSpacing(gridviewSpace);
				grid.setVerticalSpacing(gridviewSpace);
				grid.setPadding(gridviewpadding,gridviewpadding,gridviewpadding,gridviewpadding );
			}else if ("home_modlue_10933".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.black));
				grid.setNumColumns(GRIDVIEW_NUM+1);
			} else if ("home_modlue_10937".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.brown_grid));
				grid.setNumColumns(GRIDVIEW_NUM);
			}else if ("home_modlue_10939".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.white));
				grid.setNumColumns(GRIDVIEW_NUM+1);
				grid.setHorizontalSpacing(gridviewSpace);
				grid.setVerticalSpacing(gridviewSpace);
				grid.setPadding(gridviewpadding,gridviewpadding,gridviewpadding,gridviewpadding );
			}else if ("home_modlue_10958".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.gray_e1e0de));
				grid.setNumColumns(GRIDVIEW_NUM+1);
				grid.setHorizontalSpacing(gridviewSpace);
				grid.setVerticalSpacing(gridviewSpace);
				grid.setPadding(gridviewpadding,gridviewpadding,gridviewpadding,gridviewpadding );
			}else if ("home_modlue_new25".equals(appHomeStyle)){
				layout.setBackgroundColor(getResources().getColor(R.color.gray_e1e0de));
				grid.setNumColumns(GRIDVIEW_NUM );
				grid.setHorizontalSpacing(twogridviewSpace);
				grid.setVerticalSpacing(twogridviewSpace);
				grid.setPadding(twogridviewpadding,twogridviewpadding,twogridviewpadding,twogridviewpadding );
			}
			// The grid has no header, so positions map straight to the adapter's items.
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					Category c= (Category)arg0.getItemAtPosition(arg2);
					mActivity.itemSwitchTag(c);
				}
			});
			requestMallHome();
		}

	}
	/**
	 * The first call wires a new ImageAdapter to the pager and indicator and shows the first
	 * slide's caption; later calls only hand the new slides to the existing adapter, so the
	 * listener and indicator are set up once. Needs a non-empty bannerList.
	 */
	public void addHeadView() {

		if (imageAdapter == null) {
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// Keeps every slide page in memory, e.g. 4 slides keep 4 offscreen pages.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// The caption follows the selected slide.
					imageTitle.setText(bannerList.get(position).getName());							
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
	public void onCacheResponse(Object response) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_home_template_commongridview, container, false);
		initViews(view);
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		return view;
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList cateList = (CategoryList) response;
		// Slides are stored on the application before the page is filled; notifyActivityChange
		// runs only after the grid adapter is set.
		BaseApplication.getInstance().setBanner(cateList.getSlides());
        paddingData(response);
		notifyActivityChange();

	}


	public void paddingData(Object data) {
		homeRootLayout.setVisibility(View.VISIBLE);
        CategoryList cateList = (CategoryList) data;
        bannerList = cateList.getSlides();
        // The application resolves the raw category list; the grid then shows its general
        // categories.
        BaseApplication.getInstance().resolveCategory(cateList.getCateList());
        categories = BaseApplication.getInstance().getGeneralCates();
        // With no slides the banner area is hidden; otherwise the banner is built or refreshed.
        if (bannerList == null || bannerList.isEmpty()) {
        	bannerLayout.setVisibility(View.GONE);
        } else {	
			addHeadView();
			if (null != themeStyle) {
				// Auto-scrolling starts only when the theme flag is exactly "1"; a null flag leaves it
				// off.
				if("1".equals(themeStyle.getControlChangeAuto())){
					Utils.refresh(viewPager, bannerList.size());
				}
			}

        }
        // Runs on every reply, so each reply puts a fresh adapter on the grid.
        selectAdapter();
	}
	public void requestMallHome() {
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> param = new HashMap<>();
		// Same request and listeners as the column home screen: parentId 0 and the app token.
		param.put("parentId", String.valueOf(0));
		param.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		mActivity.showProgress(true);
		volleyHttpClient.get(url, CategoryList.class, this, this, this, param);
	}

	/**
	 * An unknown or null style sets no adapter, leaving the grid as it was.
	 */
	public void selectAdapter(){
		if("home_modlue_10931".equals(appHomeStyle)){
			grid.setAdapter(new DoubleRowAdapter(mActivity, categories, imageLoader));
		}else if ("home_modlue_10935".equals(appHomeStyle)){
			grid.setAdapter(new DiagonalAdapter(mActivity, categories, imageLoader));
		}else if ("home_modlue_10933".equals(appHomeStyle)){
			grid.setAdapter(new GraphicMixedAdapter(mActivity, categories, imageLoader));
		} else if ("home_modlue_10937".equals(appHomeStyle)){
			grid.setAdapter(new IntroductionAdapter(mActivity, categories, imageLoader));
		}else if ("home_modlue_10939".equals(appHomeStyle)){
			grid.setAdapter(new SlidingAdapter(mActivity, categories, imageLoader));
		}else if ("home_modlue_10958".equals(appHomeStyle)){
			grid.setAdapter(new CubeGridAdapter(mActivity, categories, imageLoader));
		}else if ("home_modlue_new25".equals(appHomeStyle)){
			grid.setAdapter(new TwoRowGridAdapter(mActivity, categories, imageLoader));
		}
	}
}
