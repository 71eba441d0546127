/*
 * Fills a home screen of categories and their children using two chained requests. requestCate
 * fetches a CategoryList whose categories go to the application's resolveCategory, and only after
 * that does requestMallHome fetch a CategoryListTwo holding slides, categories and child lists.
 * paddingData handles the second reply: it builds the banner pager through addHeadView and fills
 * four fixed image columns with the first four categories. It then appends one inflated item,
 * holding a grid of child categories, for each later category. Cached replies of both requests are
 * ignored, and the progress shown by requestCate ends only when the second reply arrives or either
 * request fails.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.BannerTwo;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.CategoryListTwo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.CateAndChildGridAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapterFour;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateCateAndChild extends HomeFragment implements Response.CacheListener<Object>, Response.Listener<Object>,
		Response.ErrorListener,View.OnClickListener {
	private static final int PAGE_ONE = 0;
	private static final int COLNUM_ONE = 0;
	private static final int COLNUM_TWO = 1;
	private static final int COLNUM_THREE = 2;
	private static final int COLNUM_FOUR = 3;
	private static final int FOUR_CATE = 4;
	  /**
	   * Container that receives one inflated item for each category from index 4 on.
	   */
	  private  LinearLayout listView;
	  /**
	   * Pixel amount subtracted from each item's measured height to size its image.
	   */
	  private int padding;
	  private  RelativeLayout[] column=new RelativeLayout[4];
	  private  ImageView[] columnImg=new ImageView[4];
	  private  TextView[]  columnText=new TextView[4];
	  private FrameLayout bannerLayout;
	private ImageAdapterFour imageAdapter;
	private List<BannerTwo> bannerList;
	private List<Category> categories;
	private TextView imageTitle;
	private ImageLoader imageLoader;
	private ThemeStyle themeStyle;
	private ViewPager viewPager;
	/**
	 * Inflater saved by onCreateView and reused by paddingData to inflate the list items.
	 */
	private LayoutInflater layoutinflater;
	private CirclePageIndicator indicator;
	private LinearLayout homeRootLayout;
	
	
	public  HomeTemplateCateAndChild() {
		
	}

	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		imageLoader=BaseApplication.getInstance().getImageLoader();
		themeStyle=BaseApplication.getInstance().getThemeStyle();
		unexpected = $(R.id.home_unexpected_layout);
		bannerLayout= $(R.id.fl);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		ScrollView scrollview = $(R.id.scrollview);
		listView= $(R.id.listview);
		String[] number_en = getResources().getStringArray(R.array.number_en);
		
		// Column views are named "colnum_" plus one of the first four number_en entries. onClick
		// matches ids such as colnum_one, so the entries must produce the same names. An array
		// shorter than four throws here.
		for (int i = 0; i < FOUR_CATE; i++) {
			String suffix = number_en[i];
			column[i]=(RelativeLayout)view.findViewById(ResourceUtil.getId(mActivity, "colnum_"+suffix));
			columnImg[i]=(ImageView)view.findViewById(ResourceUtil.getId(mActivity, "colnum_"+suffix+"_img"));
			columnText[i]=(TextView)view.findViewById(ResourceUtil.getId(mActivity, "colnum_"+suffix+"_tv"));
		}
		// Reporting the pager as the focused child makes the ScrollView scroll to it, so the
		// screen opens at the banner.
		scrollview.requestChildFocus(viewPager, null);
		padding = mActivity.getResources().getDimensionPixelSize(
				R.dimen.categories_list_padding);
		// The request starts only after every field that paddingData writes to has been bound.
		requestCate();
	}
	public void addHeadView(){
		// A recreated view brings a new pager, which needs its own adapter and indicator.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// bannerList must be non-empty, and paddingData checks this before calling.
			imageTitle.setText(bannerList.get(PAGE_ONE).getName());
			imageAdapter = new ImageAdapterFour(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// One offscreen page per banner keeps every banner page alive.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(PAGE_ONE);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					imageTitle.setText(bannerList.get(position).getName());
				}
				
				@Override
				public void onPageScrolled(int pos, float offset, int arg2) {
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		} else {
			imageAdapter.refreshDatas(bannerList);
		}
	}
	/*
	 * (non-Javadoc)
	 * @see com.evvovio.framework.volley.Response.CacheListener#onCacheResponse(java.lang.Object)
	 */
	@Override
	public void onCacheResponse(Object response) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.evvovio.framework.volley.Response.ErrorListener#onErrorResponse(com.evvovio.framework.volley.VolleyError)
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// Both requests share this error path: the inherited handling runs, and the progress from
		// requestCate is dismissed.
		super.onErrorResponse(error);
		mActivity.cancelProgress();
	}
	/*
	 * (non-Javadoc)
	 * @see com.evvovio.framework.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(Object response) {
		// This reply only feeds the application's category data. The screen is filled by the
		// second request, which is chained here so that it runs after resolveCategory.
		CategoryList cateList=(CategoryList)response;
		BaseApplication.getInstance().resolveCategory(cateList.getCateList());
		requestMallHome();
		super.notifyActivityChange();
	}

	@SuppressWarnings("deprecation")
	public void  paddingData( Object response ){
		// The categories below come straight from the CategoryListTwo reply, and onClick indexes
		// this same list.
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryListTwo cateLists=(CategoryListTwo)response;
		bannerList=cateLists.getSlides();
		categories=cateLists.getCateList();
		if (bannerList != null && !bannerList.isEmpty()) {
			addHeadView();
			// Auto-rotation over bannerList.size() pages starts only when the theme sets
			// controlChangeAuto to "1".
			if (themeStyle!= null) {
				if ("1".equals(themeStyle.getControlChangeAuto())) {
					Utils.refresh(viewPager,bannerList.size());
				}
			}
		}else {
			bannerLayout.setVisibility(View.GONE);
		}
		// the first four categories fill the fixed columns, the rest are appended as list items
		int total=categories.size();
		for (int i=0;i<total;i++){
			// Only indices 0-3 reach this branch, so the column arrays stay in range. With fewer
			// than four categories, the later columns keep the layout's contents and get no
			// listener. For example, 6 categories fill all four columns and append two list items.
			if (i<FOUR_CATE) {
				imageLoader.displayImage(categories.get(i).getImageUrl(),columnImg[i]);
				columnText[i].setText(categories.get(i).getCateName());
				column[i].setOnClickListener(this);
			}else if (i==FOUR_CATE) {
				// Category 4 uses categories_list_item and every later category uses
				// categories_list_item_two. Apart from the layout, the two branches build the item
				// the same way.
				View categoryItem = layoutinflater.inflate(R.layout.categories_list_item, null);
				// mHolder is replaced with a holder for the new item just before the $ lookups of
				// that item's views. After the loop it therefore refers to the last item, not the
				// root view.
				mHolder=new ViewHolder(categoryItem);
				RelativeLayout colnum_layout= $(R.id.colnum_layout);
				ImageView colnum_img= $(R.id.colnum_img);
				TextView colnum_tv= $(R.id.colnum_tv);
				MyGridView gridView = $(R.id.gridView);
				RelativeLayout colnum= $(R.id.colnum);
				imageLoader.displayImage(categories.get(i).getImageUrl(), colnum_img);
				colnum_tv.setText(categories.get(i).getCateName());
				List<Category> childlist=categories.get(i).getChildList();
				// Each item's click listener captures its own Category through this final local,
				// so a tap opens the category that item shows.
				final Category cate=categories.get(i);
				gridView.setAdapter(new CateAndChildGridAdapter(mActivity, childlist));  //加载二级分类表格的布局
				listView.addView(categoryItem);
				colnum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mActivity.itemSwitchTag(cate);
					}
				});
				// Measuring with UNSPECIFIED specs gives the item's natural height before layout.
				// The image is then set to that height minus padding; for example, 200 px measured
				// with 20 px padding gives a 180 px image.
				colnum_layout.measure(View.MeasureSpec.makeMeasureSpec(0, 
		                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, 
		                View.MeasureSpec.UNSPECIFIED)); 
				int height = colnum_layout.getMeasuredHeight()-padding;
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colnum_img
						.getLayoutParams();
				layoutParams.height=height;
				colnum_img.setLayoutParams(layoutParams);
				imageLoader.displayImage(categories.get(i).getImageUrl(), colnum_img);
			}else {
				View categoryItem = layoutinflater.inflate(R.layout.categories_list_item_two, null);
				mHolder=new ViewHolder(categoryItem);
				RelativeLayout colnum_layout= $(R.id.colnum_layout);
				ImageView colnum_img= $(R.id.colnum_img);
				TextView colnum_tv= $(R.id.colnum_tv);
				MyGridView gridView = $(R.id.gridView);
				RelativeLayout colnum= $(R.id.colnum);
				imageLoader.displayImage(categories.get(i).getImageUrl(), colnum_img);
				colnum_tv.setText(categories.get(i).getCateName());
				List<Category> childlist=categories.get(i).getChildList();
				final Category cate=categories.get(i);
				gridView.setAdapter(new CateAndChildGridAdapter(mActivity, childlist));
				listView.addView(categoryItem);
				
				colnum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mActivity.itemSwitchTag(cate);
					}
				});
				colnum_layout.measure(View.MeasureSpec.makeMeasureSpec(0, 
		                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, 
		                View.MeasureSpec.UNSPECIFIED)); 
				int height = colnum_layout.getMeasuredHeight()-padding;
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colnum_img
						.getLayoutParams();
				layoutParams.height=height;
				colnum_img.setLayoutParams(layoutParams);
				imageLoader.displayImage(categories.get(i).getImageUrl(), colnum_img);
			}
		}
	}
	
	public void requestCate() {
		// Progress starts here and stays up through the chained requestMallHome call.
		mActivity.showProgress(true);
		// Requests top-level categories (parentId 0) with the app token. This fragment is the
		// reply, cache and error listener, and its empty onCacheResponse drops cached data.
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		volleyHttpClient.get(url, CategoryList.class, this,this, this,params);
	}
	
	public void requestMallHome() {
		// Uses the same parameters against an endpoint whose reply carries child lists. The reply
		// is parsed as CategoryListTwo and handled by the anonymous listeners below, not by this
		// fragment.
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysAndChild");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		volleyHttpClient.get(url, CategoryListTwo.class, new Response.Listener<Object>() {

			@Override
			public void onResponse(Object response) {
				// The views are filled before progress is dismissed and the activity is notified.
				paddingData(response);
				mActivity.cancelProgress();
				notifyActivityChange();
			}
			
		}, new Response.CacheListener<Object>() {

			// Cached replies of this request are dropped, so the screen fills only from the
			// network.
			@Override
			public void onCacheResponse(Object response) {
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed second request hides progress and shows the error layout like the first.
				HomeTemplateCateAndChild.this.onErrorResponse(error);
			}
		}, params);
	}
	@Override
	public void onClick(View arg0) {
		// Columns map to categories 0-3 of the CategoryListTwo list. A column with no category
		// never gets this listener, so get() is never reached for it.
		switch (arg0.getId()) {
		case R.id.colnum_one:
			mActivity.itemSwitchTag(categories.get(COLNUM_ONE));
			break;
		case R.id.colnum_two:
			mActivity.itemSwitchTag(categories.get(COLNUM_TWO));
			break;
		case R.id.colnum_three:
			mActivity.itemSwitchTag(categories.get(COLNUM_THREE));
			break;
		case R.id.colnum_four:
			mActivity.itemSwitchTag(categories.get(COLNUM_FOUR));
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflater is kept in a field because paddingData inflates list items with it long
		// after this method returns. It is set before initViews starts the requests.
		layoutinflater=LayoutInflater.from(mActivity);
		View view = layoutinflater
				.inflate(R.layout.activity_common_home_categorys_and_child,container, false);
		initViews(view);
		return view;
	}
}
