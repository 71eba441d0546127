/*
 * Builds a car-themed home screen from a single category request. requestMallHome is started from
 * initViews, and this fragment receives both the cached and the network reply. Each reply goes
 * through paddingData, which stores the slides and the application's general categories in fields
 * and rebuilds the banner pager through addHeadView. It then shows up to four text buttons, up to
 * four image columns, a company logo and a grid of the later categories. Taps on buttons, columns
 * and grid items all resolve to a Category that is handed to the activity's itemSwitchTag.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.CarGridAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTemplateCarFragment extends HomeFragment implements Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener,View.OnClickListener,AdapterView.OnItemClickListener {
	private static final int PAGE_ONE = 0;
	private static final int ZERO = 0;
	private static final int COLNUM_ONE = 0;
	private static final int COLNUM_TWO = 1;
	private static final int COLNUM_THREE = 2;
	private static final int COLNUM_FOUR = 3;
	private static final int FOUR_CATE = 4;
	/**
	 * Category count at which all four image columns are filled and the logo may appear.
	 */
	private static final int COLUMNTWO = 8;
	/**
	 * Category count from which the extra grid is filled, starting at index 8.
	 */
	private static final int COLUMNTHREE = 10;
	/**
	 * Slot count for the four parallel arrays below. Slot i of each array is named with the suffix
	 * number_en[i].
	 */
	private static final int COLUMN = 4;
	/**
	 * columnBtn slots show categories 0-3, and the column slots show categories 4-7.
	 */
	private Button[] columnBtn=new Button[4];
	private  RelativeLayout[] column=new RelativeLayout[4];
	private  ImageView[] columnImg=new ImageView[4];
	private  TextView[]  columnText=new TextView[4];
	private ImageAdapter imageAdapter;
	private List<Banner> bannerList;
	private List<Category> categories;
	private FrameLayout bannerLayout;
	private TextView imageTitle;
	private ImageLoader imageLoader;
	private ThemeStyle themeStyle;
	private ViewPager viewPager;
	private LinearLayout homeRootLayout;
	private ImageView img;
	private MyGridView gridShow;
	private CirclePageIndicator indicator;

	public  HomeTemplateCarFragment() {
		
	}

	private void initViews(View view) {
		imageLoader=BaseApplication.getInstance().getImageLoader();
		themeStyle=BaseApplication.getInstance().getThemeStyle();
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		bannerLayout= $(R.id.fl);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		img= $(R.id.call);
		gridShow= $(R.id.gridview);
		// View names are built from a fixed prefix plus one of the first four number_en entries.
		// onClick matches ids such as btn_colnumone and colnumone, so the entries must produce
		// those names. An array shorter than four throws here.
		String[] number_en = getResources().getStringArray(R.array.number_en);
		for (int i = 0; i < COLUMN; i++) {
			String suffix = number_en[i];
			columnBtn[i]=(Button)view.findViewById(ResourceUtil.getId(mActivity, "btn_colnum"+suffix));
			column[i]=(RelativeLayout)view.findViewById(ResourceUtil.getId(mActivity, "colnum"+suffix));
			columnImg[i]=(ImageView)view.findViewById(ResourceUtil.getId(mActivity, "colnum"+suffix+"_img"));
			columnText[i]=(TextView)view.findViewById(ResourceUtil.getId(mActivity, "colnum"+suffix+"_tv"));
			column[i].setOnClickListener(this);
			columnBtn[i].setOnClickListener(this);
		}
		gridShow.setOnItemClickListener(this);
		requestMallHome();
	}
	public void addHeadView(){
		// The adapter is built once per pager (a recreated view brings a new pager); later responses
		// only refresh its data, so the page listener keeps reading the current bannerList field.
		if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
			// bannerList must be non-empty, and paddingData calls this only when slides exist.
			imageTitle.setText(bannerList.get(ZERO).getName());
			imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);
			viewPager.setAdapter(imageAdapter);
			// One offscreen page per banner keeps every banner page's view alive; for example, 5
			// banners keep 5 pages attached.
			viewPager.setOffscreenPageLimit(bannerList.size());
			indicator.setViewPager(viewPager);
			indicator.setCurrentItem(ZERO);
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
		// The cached reply fills the screen just as a network reply does: it cancels progress,
		// sets hasCache and hands the slides to the application before filling the views.
		mActivity.cancelProgress();
		hasCache=true;
		CategoryList datas=(CategoryList)response;
		BaseApplication.getInstance().setBanner(datas.getSlides());
		paddingData(response);
		super.notifyActivityChange();
	}
	/*
	 * (non-Javadoc)
	 * @see com.evvovio.framework.volley.Response.Listener#onResponse(java.lang.Object)
	 */	
	@Override
	public void onResponse(Object response) {
		// Repeats the cache path, then handles the banner once more. With no slides the pager is
		// hidden. Otherwise, auto-rotation over slides.size() pages starts when the theme sets
		// controlChangeAuto to "1".
		mActivity.cancelProgress();
		CategoryList datas=(CategoryList)response;
		BaseApplication.getInstance().setBanner(datas.getSlides());
		paddingData(response);
		List<Banner> slides = datas.getSlides();
		if (slides == null || slides.size() == 0) {
			viewPager.setVisibility(View.GONE);
		} else {
			if (themeStyle!= null) {
				if ("1".equals(themeStyle.getControlChangeAuto())) {
					Utils.refresh(viewPager,slides.size());
				}
			}
		}
		super.notifyActivityChange();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings({ "unchecked" })
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,long id) {
		// The item comes from the grid's adapter, which holds only the categories from index 8 on
		// that paddingData selected.
		Category category = (Category) parent.getItemAtPosition(position);
		mActivity.itemSwitchTag(category);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void  paddingData( Object response ){
		// The reply's categories are passed to the application's resolveCategory. Every slot below
		// is driven by the general categories the application returns, not by the reply's list
		// directly.
		homeRootLayout.setVisibility(View.VISIBLE);
		CategoryList cateLists=(CategoryList)response;
		bannerList=cateLists.getSlides();
		BaseApplication.getInstance().resolveCategory(cateLists.getCateList());
		categories=BaseApplication.getInstance().getGeneralCates();
		// A reply without slides (null or empty) hides the banner area; one with slides shows it
		// again.
		if (bannerList != null && bannerList.size()>0) {
			bannerLayout.setVisibility(View.VISIBLE);
			addHeadView();
		}else {
			bannerLayout.setVisibility(View.GONE);
		}
			// Back to the layout's hidden state first, so a reply with fewer categories than the
			// last one leaves no stale button, column, logo or grid whose tap indexes past the list.
			for (int i = 0; i < COLUMN; i++) {
				columnBtn[i].setVisibility(View.GONE);
				column[i].setVisibility(View.GONE);
			}
			img.setVisibility(View.GONE);
			gridShow.setVisibility(View.GONE);
			// Buttons take the first min(count, 4) categories; for example, 3 categories show only
			// buttons 0-2.
			int size=0;
			if (categories.size()<=FOUR_CATE) {   //只取前四个分类
				size=categories.size();
			}else{
				size=FOUR_CATE;
			}
			for (int i = 0; i < size; i++) {
				columnBtn[i].setVisibility(View.VISIBLE);
				columnBtn[i].setText(categories.get(i).getCateName());
			}
			if (categories.size()>FOUR_CATE){
				// Columns take categories 4 up to min(count, 8), with slot i showing category i+4.
				// For example, 6 categories fill columns 0 and 1 with categories 4 and 5.
				int num=0;
				if (categories.size()<=COLUMNTWO) {
					num=categories.size();
				}else {
					num=COLUMNTWO;
				}
				for (int i=0,j=4;j<num;i++,j++) {
					column[i].setVisibility(View.VISIBLE);
					imageLoader.displayImage(categories.get(j).getImageUrl(),columnImg[i]);
					// This cast requires the label's background to be a GradientDrawable.
					// Recoloring that drawable tints each label with its category's colour.
					GradientDrawable bg = (GradientDrawable) columnText[i]
							.getBackground();
					// An empty colour or "#ffffff" gives a white label with the default font
					// colour. Any other colour is applied to the label background with alpha 150
					// out of 255.
					if (TextUtils.isEmpty(categories.get(j).getBgcolor())) {
						bg.setColor(Utils.getSimpleColor("#ffffff"));
						columnText[i].setTextColor(getResources()
								.getColor(R.color.font_default_color));
					} else if ("#ffffff".equalsIgnoreCase(categories.get(j).getBgcolor())) {
						bg.setColor(Utils.getSimpleColor("#ffffff"));
						columnText[i].setTextColor(getResources()
								.getColor(R.color.font_default_color));
					} else {
						bg.setColor(Utils.getSimpleColor(categories.get(j).getBgcolor()));
						columnText[i].getBackground().setAlpha(150);
					}
					columnText[i].setText(categories.get(j).getCateName());
				}
				// With 8 or more categories, the logo appears only when the theme supplies a
				// non-empty URL.
				if (categories.size()>=COLUMNTWO) {
					String logoUrl = BaseApplication
							.getInstance().getThemeStyle().getCompanyLogo();
					if (logoUrl != null && !logoUrl.isEmpty()) {
						img.setVisibility(View.VISIBLE);
						imageLoader.displayImage(logoUrl,img);
					}
					List<Category> categorylist=new ArrayList<Category>();
					// The grid starts at index 8 and keeps an even item count. For example, 12
					// categories give indices 8-11, while 11 give 8-9 and drop the last one. With
					// 8 or 9 categories the list stays empty and the grid stays hidden.
					if (categories.size()>=COLUMNTHREE) {
						if (categories.size()%2==0) {
							for (int i=8; i < categories.size(); i++) {
								categorylist.add(categories.get(i));
							}
						}else {
							for (int i=8; i < categories.size()-1; i++) {
								categorylist.add(categories.get(i));
							}
						}
					}
					if (!categorylist.isEmpty()) {
						gridShow.setVisibility(View.VISIBLE);
						gridShow.setAdapter(new CarGridAdapter(getActivity(), categorylist,imageLoader));
					}
				}
			}
	}
	
	public void requestMallHome() {
		// Requests top-level categories (parentId 0) with the app token. This fragment is passed
		// as reply, cache and error listener, and failures go to the onErrorResponse it inherits.
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// Progress is shown here, and both onCacheResponse and onResponse cancel it.
		mActivity.showProgress(true);
		volleyHttpClient.get(url, CategoryList.class, this,this, this,params);
	}
	
	@Override
	public void onClick(View arg0) {
		// Buttons map to categories 0-3 and columns to categories 4-7. paddingData shows a slot
		// only when its index exists, so a tap on a visible slot stays in range.
		switch (arg0.getId()) {
		case R.id.btn_colnumone:
			mActivity.itemSwitchTag(categories.get(COLNUM_ONE));
			break;
		case R.id.btn_colnumtwo:
			mActivity.itemSwitchTag(categories.get(COLNUM_TWO));
			break;
		case R.id.btn_colnumthree:
			mActivity.itemSwitchTag(categories.get(COLNUM_THREE));
			break;
		case R.id.btn_colnumfour:
			mActivity.itemSwitchTag(categories.get(COLNUM_FOUR));
			break;
		case R.id.colnumone:
			mActivity.itemSwitchTag(categories.get(FOUR_CATE));
			break;
		case R.id.colnumtwo:
			mActivity.itemSwitchTag(categories.get(FOUR_CATE+1));
			break;
		case R.id.colnumthree:
			mActivity.itemSwitchTag(categories.get(FOUR_CATE+2));
			break;
		case R.id.colnumfour:
			mActivity.itemSwitchTag(categories.get(FOUR_CATE+3));
			break;
		default:
			break;
		}
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The layout is inflated with the activity's inflater, and initViews then sends a new
		// request every time the view is created.
		View view = LayoutInflater.from(mActivity)
				.inflate(R.layout.activity_common_home_template_car_more,container, false);
		initViews(view);
		return view;
	}
}
