/*
 * Builds a portal home screen from one server reply and rebuilds it whenever a reply arrives.
 * onCreateView finds the views through init and then calls getContent to start the request.
 * onResponse, or onErrorResponse falling back to the cached reply, hands the data to paddingView.
 * paddingView picks a layout from the theme's home style: category strip, grid, banner, drop-down
 * or cube. It then adds the slide banner through addHeadView and appends one section view per home
 * info entry. Clicks on categories go to the hosting activity, and clicks on items and headers
 * open activities.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CompanyResult;
import com.evvovio.appplatform.common.bean.EPortalHomeInfo;
import com.evvovio.appplatform.common.bean.EPortalItemInfo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.CompanyGridViewAdapter;
import com.evvovio.appplatform.common.ui.adapter.CompanyGridViewThreeAdapter;
import com.evvovio.appplatform.common.ui.adapter.CompanyGridViewTwoAdapter;
import com.evvovio.appplatform.common.ui.adapter.CompanyPopwindowAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.ui.adapter.ListAdapterTwo;
import com.evvovio.appplatform.common.ui.adapter.ViewpagerAdapter;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyGridView;
import com.evvovio.appplatform.common.view.MyListView;
import com.evvovio.appplatform.common.view.MyViewPager;
import com.evvovio.framework.volley.Response.CacheListener;
import com.evvovio.framework.volley.Response.ErrorListener;
import com.evvovio.framework.volley.Response.Listener;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that is its own request callback (success, cache and error), click handler and page
 * listener, so one instance receives events from the banner, the arrow buttons and every section
 * list or grid it creates.
 */
@SuppressLint("ResourceAsColor")
public class HomeTemplateCompanySlideFragment extends HomeFragment implements Listener<Object>,CacheListener<Object>,ErrorListener,OnClickListener, OnItemClickListener,OnPageChangeListener {
	/*类型*/
	private static final int COLNUM_ONE=1;
	private static final int COLNUM_TWO=2;
	private static final int COLNUM_THREE=3;
	private static final int COLNUM_FOUR=4;
	private static final int COLNUM_FIVE=5;
	private static final int COLNUM_SIX=6;
	private static final int COLNUM_ZERO=0;
	
	/*viewPage*/
	private static final int PAGE_ONE = 0; 
	
	/*工具包*/
	private LayoutInflater layoutinflater;
	private ImageLoader imageLoader;

	/*资源*/
	private ThemeStyle themeStyle; //风格
	/**
	 * General categories re-read in each paddingView pass. createWindow and the dialog-style click
	 * listeners read this field when clicked, not when wired, so they use the latest list.
	 */
	private List<Category> categories;
	/**
	 * Recommended categories for the cube style; paddingView fills six or four image tiles from
	 * this list depending on its size.
	 */
	private List<Category> recommendCategories;
	/**
	 * The reply currently on screen. onClick reads its slide count for banner wrapping, and the
	 * section header listeners read its home info when clicked.
	 */
	private CompanyResult resultCompany;
	/**
	 * Last reply delivered through onCacheResponse; onErrorResponse shows it when the network
	 * request fails.
	 */
	private CompanyResult resultCache;
	
	/*组件*/
	private ImageView prev;
	private ImageView next;
	private ImageView popwindow;
	private ScrollView scroll;

	private HorizontalScrollView switcher;
	private RelativeLayout switcherLayout;
	private MyGridView grid;
	private RelativeLayout gridLayout;
	private RelativeLayout layoutPopwindow;
	private TextView colnumOne;
	private TextView colnumTwo;
	private TextView colnumThree;
	private TextView padding;
	private LinearLayout container;
	private MyGridView commongridView;
	private FrameLayout bannerFl;
	private CirclePageIndicator indicator; 
	private TextView imageTitle;
	private LinearLayout mixColnum;
	private ImageView imgColnumOne;
	private ImageView imgColnumTwo;
	private ImageView imgColnumThree;
	private ImageView imgColnumFour;
	private ImageView imgColnumFive;
	private ImageView imgColnumSix;
	private TextView tvColnumOne;
	private TextView tvColnumTwo;
	private TextView tvColnumThree;
	private TextView tvColnumFour;
	private LinearLayout bottomCate;
	private RelativeLayout bannerLeft;
	private RelativeLayout bannerRight;
	private ViewPager viewPager;
	private LinearLayout colnum;
	/*ViewPager图片轮播相关*/
	private ImageView[] images;
	
	/**
	 * Lightened theme title color from getColor. It stays at the int default 0 until a reply has a
	 * non-empty title color, and paddingView paints it on headers, strips and the selected dot.
	 */
	private int colnumColor;//列栏目颜色应用值
	private ImageAdapter imageAdapter;
	
	/**
	 * 跳转
	 */
	public void skip(Intent intent){
		// Nothing starts unless the intent names a component, so an intent that resolved to no
		// target is dropped without an error.
		if (intent != null && intent.getComponent() != null) {
			startActivity(intent);
		}
	}
	
	
	/**
	 * 文字模板栏目设置
	 * @param layout
	 * @param category
	 * @param width
	 */
	private void setEmptyLinearLayout(View layout, final Category category,int width) {
		/*初始化起来 并且附加点击事件*/
		mHolder = new ViewHolder(layout);
		// The width comes from the caller, a quarter of the strip's width, so about four items
		// show at once and the rest are reached by scrolling the strip.
		layout.setLayoutParams(new LayoutParams(width,LayoutParams.MATCH_PARENT));
		mHolder.setText(R.id.item_name, category.getCateName());
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.itemSwitchTag(category);
			}
		});
	}
	
	
	/**
	 * 设置viewpage头部
	 * @param banner
	 */
	public void addHeadView(final List<Banner> banner){
	
			// The adapter and indicator are set up once per pager (a recreated view brings a new
			// one). Later calls only swap the banner data, so the page-change listener keeps the
			// first list it captured. Titles then come from that first list, and an empty list
			// would throw at get(PAGE_ONE).
			if (imageAdapter == null || viewPager.getAdapter() != imageAdapter) {
				// The first slide's title is shown at once because onPageSelected only fires after
				// a page change, not for the page shown at setup.
				imageTitle.setText(banner.get(PAGE_ONE).getName());
				imageAdapter = new ImageAdapter(mActivity, banner, viewPager);
				viewPager.setAdapter(imageAdapter);
				// Keeps every banner page alive beside the current one; with 5 slides the limit is
				// 5, so no banner image is torn down and reloaded while paging.
				viewPager.setOffscreenPageLimit(banner.size());
				indicator.setViewPager(viewPager);
				indicator.setCurrentItem(PAGE_ONE);
				indicator.setOnPageChangeListener(new OnPageChangeListener(){

					@Override
					public void onPageScrollStateChanged(int state) {
						HomeTemplateCompanySlideFragment.this.onPageScrollStateChanged(state);
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
						
					}

					@Override
					public void onPageSelected(int position) {
						imageTitle.setText(banner.get(position).getName());
					}
				});
			}else{
				imageAdapter.refreshDatas(banner);
		}
	
	}
	
	
	/**
	 * 展示pop框
	 */
	public PopupWindow createWindow(){

		// Built fresh on each tap of the more button, so the list always reflects the current
		// categories field.
		View vi = layoutinflater.inflate(R.layout.company_slide_list, null);
		final PopupWindow more = new PopupWindow(vi, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		/*设置PopupWindow 宽度*/
		int width = getResources().getDimensionPixelSize(R.dimen.company_pop_window_width);
		// The fixed dimension replaces the MATCH_PARENT width given to the constructor, so the
		// drop-down has a set width under its anchor.
		more.setWidth(width);
		/*获取上面的列表控件*/
		ListView listView = (ListView) vi.findViewById(R.id.company_list);
		more.setBackgroundDrawable(getResources().getDrawable(R.drawable.company_slide_bg));
		listView.setBackgroundColor(colnumColor);
		/*开始加载*/
		List<Category> slides = new ArrayList<Category>();
		// Starts at index 3 because the dialog style already shows categories 0 to 2 as text tabs.
		// With 5 categories the popup lists indices 3 and 4; paddingView only wires this when
		// there are more than three, so the list is not empty then.
		for (int i = 3; i < categories.size(); i++) {
			slides.add(categories.get(i));
		}
		listView.setAdapter(new CompanyPopwindowAdapter(mActivity, slides));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
					// The adapter's items are the Category objects in slides. Choosing one
					// switches the activity's tab and closes the popup.
					Category category = (Category) parent.getItemAtPosition(position);
					mActivity.itemSwitchTag(category);
					more.dismiss();
			}
		});
		// Outside touch plus focus lets a tap outside or the back key close the popup.
		more.setOutsideTouchable(true);
		more.setFocusable(true);
		more.showAsDropDown(popwindow);
		return more;
	}
	
	/**
	 * 通过颜色的值生成更淡的颜色值
	 * @param color 颜色
	 * @return 更淡的颜色
	 */
	public int getColor(int color){
		 // Lightens a color by raising its HSV brightness by 0.2, capped at 1, while hue and
		 // saturation stay as they are. For example, brightness 0.5 becomes 0.7, 0.8 becomes 1.0,
		 // and 0.85 goes straight to 1. Alpha is not copied into the hsv array, so the result is
		 // opaque.
		 float[] hsv = new float[3]; 
		 Color.colorToHSV(color, hsv);
		 float f =(float) 0.2;
		 if(hsv[2]>0.8){
		  hsv[2]= 1;
		 }else{
			 hsv[2] = hsv[2]+f;
		 }
		 return Color.HSVToColor(hsv);
	}
	
	/**
	 * 获取内容
	 */
	public void getContent() {
		// The progress indicator opened here is closed in onResponse or onErrorResponse, whichever
		// the client calls.
		mActivity.showProgress(true);
		// Passes this fragment for all three callback slots: success, cache and error. Only the
		// token string resource is sent as a parameter.
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getEPortalHomeInfoV3");
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("token", getString(R.string.Token));
		BaseApplication.getInstance().getVolleyHttpClient()
				.get(url,CompanyResult.class, this, this,this, requestMap);
	}

	
	
	/**
	 * 初始化
	 * @param view
	 */
	public void init(View view) {
		// Must run before paddingView. It binds every view field and reads themeStyle and
		// imageLoader, and paddingView uses all of these without null checks except on themeStyle.
		mHolder = new ViewHolder(view);
		prev = $(R.id.btn_prev);
		next = $(R.id.btn_next);
		unexpected = $(R.id.home_unexpected_layout);
		//列栏目
		switcherLayout = $(R.id.layout_switcher);
		scroll = $(R.id.scrollview);
		switcher = $(R.id.view_switcher);
		gridLayout = $(R.id.layout_grid);
		grid = $(R.id.gridView);
		layoutPopwindow = $(R.id.layout_popwindow);
		
		popwindow = $(R.id.popwindow);
		colnumOne = $(R.id.colnum_one);
		colnumTwo = $(R.id.colnum_two);
		colnumThree = $(R.id.colnum_three);
		/*混合模板*/
		mixColnum = $(R.id.mix_colnum);
		imgColnumOne = $(R.id.img_colnum_one);
		imgColnumTwo = $(R.id.img_colnum_two);
		imgColnumThree = $(R.id.img_colnum_three);
		imgColnumFour = $(R.id.img_colnum_four);
		imgColnumFive = $(R.id.img_colnum_five);
		imgColnumSix = $(R.id.img_colnum_six);
		tvColnumOne = $(R.id.text_colnum_one);
		tvColnumTwo = $(R.id.text_colnum_two);
		tvColnumThree = $(R.id.text_colnum_three);
		tvColnumFour = $(R.id.text_colnum_four);

		bottomCate = $(R.id.bottom_cate);
		
		padding = $(R.id.padding);
		bannerFl = $(R.id.fl);
		imageTitle = $(R.id.list_banner_title);
		container = $(R.id.container);
		viewPager = $(R.id.list_banner_viewpager);
		indicator=$(R.id.list_banner_viewpager_indicator);
		colnum = $(R.id.colnum);
		
		/*banner 相关按钮*/
		bannerLeft = $(R.id.banner_left_layout);
		bannerRight = $(R.id.banner_right_layout);

		/*通用*/
		commongridView = $(R.id.common_gridview);
		
		// themeStyle is read once per view creation. A null theme skips every style branch in
		// paddingView and leaves all colors at their defaults.
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		imageLoader = BaseApplication.getInstance().getImageLoader();
		
		commongridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				Category category = (Category) parent.getItemAtPosition(position);
				mActivity.itemSwitchTag(category);
			}
		});


		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		grid.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
					Category category = (Category) parent.getItemAtPosition(position);
					mActivity.itemSwitchTag(category);
			}
		});
	}
	
	
	
	@Override
	public void onCacheResponse(Object result) {
		// Only kept, not shown; the cached reply is displayed only if the later network request
		// fails.
		resultCache = (CompanyResult) result;
	};
	
	@Override
	public void onClick(View v) {
		// Read once so the banner branches compare against the page shown when the tap happened.
		int currentPage = viewPager.getCurrentItem();
		switch (v.getId()) {
		case R.id.btn_prev:
			switcher.arrowScroll(View.FOCUS_LEFT);
			break;
		case R.id.btn_next:
			switcher.arrowScroll(View.FOCUS_RIGHT);
			break;
		case R.id.banner_left_layout:
			// On the first page the left arrow asks for the position equal to the slide count, and
			// any other page steps back by one.
			if(currentPage == 0){
				  viewPager.setCurrentItem(resultCompany.getSlides().size(), true);
				}else{
					 viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
				}
			break;
			
		case R.id.banner_right_layout:
			// Wraps to the first page after the last: with 3 slides, a tap on page 2 gives 2 + 1
			// == 3, so the pager jumps to 0.
			if(currentPage+1 == resultCompany.getSlides().size()){
				  viewPager.setCurrentItem(0, true);		
			}else{
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater is kept in a field because paddingView and createWindow inflate more
		// layouts later.
		layoutinflater = LayoutInflater.from(mActivity);
		View view = layoutinflater.inflate(R.layout.activity_common_home_company_slide, container, false);
		init(view);
		// The request starts on every view creation, so a recreated view loads the data again
		// instead of reusing resultCompany.
		getContent();
		return view;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The progress indicator is closed and the error message is shown before the cached data
		// is tried.
		mActivity.cancelProgress();
		Toast.makeText(mActivity, Utils.error(error.mStatus,mActivity, error.message), Toast.LENGTH_SHORT).show();
		// The error path only calls paddingView. The slide visibility, auto-rotation and activity
		// notification done in onResponse do not run for cached data.
		resultCompany = resultCache;
		if(resultCompany != null){
			paddingView();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shared by every section list and grid page in paddingView, whose adapters hold
		// EPortalItemInfo items. The item id is sent as a string extra.
		EPortalItemInfo item = (EPortalItemInfo) parent.getItemAtPosition(position);
		Intent intent = Utils.intentEPortal(mActivity, "com.evvovio.appplatform.news.ui.ArticleDetailActivity");
		// Utils.intentEPortal may give back no intent or one with no component; in that case the
		// tap does nothing.
		if (intent != null && intent.getComponent() != null) {
			intent.putExtra("articleId", String.valueOf(item.getItemId()));
			intent.putExtra("parentname", item.getItemName());
			super.startActivity(intent);
		}
	}

	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onPageScrollStateChanged(int state) {
		 // The states are the ViewPager scroll states: 0 idle, 1 dragging, 2 settling. The arrow
		 // areas turn transparent only while a finger drags the banner and keep the title
		 // background color otherwise.
		 if(state==0){
	            // Fragment.getResources needs the fragment attached, so a state change after
	            // detaching leaves the colors unchanged.
	            if(isAdded()){
	            	bannerLeft.setBackgroundColor(getResources().getColor(R.color.banner_title_background));
			  		bannerRight.setBackgroundColor(getResources().getColor(R.color.banner_title_background));
	            }
	        }else if(state==1){
	            // The dragging case clears the arrow backgrounds so the image below shows through
	            // during the drag.
	            if(isAdded()){
	            	bannerLeft.setBackgroundColor(getResources().getColor(R.color.transparent));
			  		bannerRight.setBackgroundColor(getResources().getColor(R.color.transparent));
	            }
	        }else{
	            if(isAdded()){
	            	bannerLeft.setBackgroundColor(getResources().getColor(R.color.banner_title_background));
			  		bannerRight.setBackgroundColor(getResources().getColor(R.color.banner_title_background));
	            }
	        }
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// One dot per page, so page 4 lights dot 4. The dots in images come from the gridList
		// section built last in paddingView, so they can belong to another pager than the one
		// that fired; a position past its dots is folded onto them.
		if (position >= images.length) {
			// With 4 dots, position 5 becomes 1 and position 4 becomes 0.
			position %= images.length;
		}
		// images is only set when a gridList section exists. It stays null until the first one is
		// built.
		for (int i = 0; i < images.length; i++) {
			// Only the selected dot gets the theme color and the rest turn light gray. This is the
			// reverse of how paddingView first paints dot 0 and grays the others.
			if (i == position) {
				images[i].setBackgroundColor(colnumColor);
			}else{
				if(isAdded()){
					images[i].setBackgroundColor(getResources().getColor(R.color.gray_eeeeee));
				}
			}
		}
	}


	@Override
	public void onResponse(Object result) {
		// The cache is not consulted here; a successful reply replaces whatever was shown.
		mActivity.cancelProgress();
		resultCompany = (CompanyResult) result;
		paddingView();
		// Read after paddingView, which already skipped addHeadView for a missing or empty slide
		// list; here that same case hides the pager.
		List<Banner> banners = resultCompany.getSlides();
		if (banners == null || banners.size() == 0) {
			viewPager.setVisibility(View.GONE);
		} else{
			// Auto-rotation of the banner is enabled only when the theme flag equals "1"; a null
			// flag leaves it off.
			if(themeStyle !=null && String.valueOf(1).equals(themeStyle.getControlChangeAuto())){
				Utils.refresh(viewPager, banners.size());
			}
		}
		// The activity is told after the views are rebuilt, whether or not the banner has slides.
		super.notifyActivityChange();
	}
	
	
	/**
	 * 刷新界面
	 */
	@SuppressLint("NewApi")
	public void paddingView(){
		// In the grid-list style the banner takes 11/20 of the screen height. For example, on a
		// 1920 px screen it is 1920*11/20 = 1056 px, and integer math truncates.
		if (themeStyle !=null &&"home_eportal_gridlistview".equals(themeStyle.getHomeStyle())) {
			int bannerFlHeight = BaseApplication.getInstance().getScreenHeight()*11/20;
			ViewGroup.LayoutParams params = bannerFl.getLayoutParams();  
			params.height= bannerFlHeight;  
			bannerFl.setLayoutParams(params);
		}
		
		/*处理返回色值进行处理*/
		if(themeStyle != null && !TextUtils.isEmpty(themeStyle.getTitlebgcolor())){
			// Color.parseColor throws IllegalArgumentException for text it cannot parse, and that
			// would stop the whole paddingView pass.
			int color = Color.parseColor(themeStyle.getTitlebgcolor());
			colnumColor = getColor(color);
			switcherLayout.setBackgroundColor(colnumColor);
		}
		//重置并拿到最新分类
		BaseApplication.getInstance().resolveCategory(resultCompany.getCateList());
		// Categories are re-read from the application after it has resolved this reply's category
		// list, so each pass uses the lists built from the newest reply.
		categories = BaseApplication.getInstance().getGeneralCates();
		recommendCategories = BaseApplication.getInstance().getRecommendCates();
		/*应用logo*/
		imageLoader.displayImage(resultCompany.getEportalBaseInfo().getEportalLogo(), mActivity.getLogo());
		
		// The grid-list style shows the general categories as a three-column icon grid above the
		// sections; all other styles hide it here, and the banner style can show it again below.
		if (themeStyle != null && "home_eportal_gridlistview".equals(themeStyle.getHomeStyle())) {
		if(!categories.isEmpty()){
			commongridView .setAdapter(new CompanyGridViewThreeAdapter(mActivity,categories,imageLoader));
			commongridView.setVisibility(View.VISIBLE);
		}
	 }else{
		commongridView.setVisibility(View.GONE);
	 }
		
		// The list and grid-list styles share the horizontal category strip and hide the grid and
		// drop-down bars.
		if (themeStyle != null && ("home_eportal_listview".equals(themeStyle.getHomeStyle())||"home_eportal_gridlistview".equals(themeStyle.getHomeStyle())) ) {
			switcherLayout.setVisibility(View.VISIBLE);
			gridLayout.setVisibility(View.GONE);
			layoutPopwindow.setVisibility(View.GONE);
			/*当前界面srcr宽度*/
			int width = switcher.getWidth();
			// A quarter of the strip's measured width, for example 1080 / 4 = 270 px per item.
			// View.getWidth is 0 before the first layout pass, and then every item would get width
			// 0.
			int size = width/4;
			// Items are appended to container without removing earlier ones.
			for (int i = 0; i < categories.size(); i++) {
				View layout = layoutinflater.inflate(R.layout.bottom_navigation_item, null);
				setEmptyLinearLayout(layout,categories.get(i),size);
				container.addView(layout);
			}
		} else if (themeStyle != null && "home_eportal_gridview".equals(themeStyle.getHomeStyle())) {
			// The grid style shows the categories in the grid with the lightened color, and the
			// padding strip gets the same color.
			switcherLayout.setVisibility(View.GONE);
			layoutPopwindow.setVisibility(View.GONE);
			if(!categories.isEmpty()){
				gridLayout.setVisibility(View.VISIBLE);	
				grid.setAdapter(new CompanyGridViewTwoAdapter(mActivity, categories, colnumColor));
				padding.setBackgroundColor(colnumColor);
			}
		} else if (themeStyle != null && "home_eportal_banner".equals(themeStyle.getHomeStyle())) {
			ViewGroup.LayoutParams params = bannerFl.getLayoutParams();  
			// The banner style gives the slide area 73% of the screen height; on a 1920 px screen
			// that is 1401 px after the cast truncates 1401.6.
			params.height= (int) (BaseApplication.getInstance().getScreenHeight()*0.73);
			bannerFl.setLayoutParams(params);
			switcherLayout.setVisibility(View.GONE);
			gridLayout.setVisibility(View.GONE);
			layoutPopwindow.setVisibility(View.GONE);
			// colnum is the container the home info sections are added to below, so in this style
			// those sections are hidden.
			colnum.setVisibility(View.GONE);
			if(!categories.isEmpty()){
				commongridView.setAdapter(new CompanyGridViewThreeAdapter(mActivity,categories,imageLoader));
				commongridView.setVisibility(View.VISIBLE);
				commongridView.setBackgroundColor(Color.TRANSPARENT);
			}
		 } else if (themeStyle != null && "home_eportal_dialog".equals(themeStyle.getHomeStyle())) {
				switcherLayout.setVisibility(View.GONE);
				gridLayout.setVisibility(View.GONE);
			if(!categories.isEmpty()){
				layoutPopwindow.setVisibility(View.VISIBLE);
				layoutPopwindow.setBackgroundColor(colnumColor);
				// Sizes 1, 2 and 3 fill that many text tabs. The last branch covers every size
				// above three and also wires the more button to open the popup for the rest.
				if(categories.size() ==1){
					colnumOne.setText(categories.get(0).getCateName());
					colnumOne.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(0));
						}
					});
				}else if(categories.size() ==2){
					colnumOne.setText(categories.get(0).getCateName());
					colnumOne.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(0));
						}
					});
					colnumTwo.setText(categories.get(1).getCateName());
					colnumTwo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(1));
						}
					});
				}else if(categories.size() ==3 ){
					colnumOne.setText(categories.get(0).getCateName());
					colnumOne.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(0));
						}
					});
					colnumTwo.setText(categories.get(1).getCateName());
					colnumTwo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(1));
						}
					});
					
					colnumThree.setText(categories.get(2).getCateName());
					colnumThree.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(2));
						}
					});
				}else{
					// Only reached with four or more categories, so indices 0 to 2 exist and
					// createWindow has at least one item left for its popup.
					colnumOne.setText(categories.get(0).getCateName());
					colnumOne.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(0));
						}
					});
					colnumTwo.setText(categories.get(1).getCateName());
					colnumTwo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(1));
						}
					});
					
					colnumThree.setText(categories.get(2).getCateName());
					colnumThree.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(categories.get(2));
						}
					});
					// The listener calls createWindow on each tap, and createWindow shows the
					// popup itself under the popwindow button.
					popwindow.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							createWindow();
						}
					});
				}
			}
		} else if (themeStyle != null && "home_eportal_cube".equals(themeStyle.getHomeStyle())) {
				// The cube style combines the category strip with up to six recommended category
				// tiles.
				switcherLayout.setVisibility(View.VISIBLE);
				gridLayout.setVisibility(View.GONE);
				layoutPopwindow.setVisibility(View.GONE);
				/*当前界面srcr宽度*/
				int width = switcher.getWidth();
				// The same quarter-width rule as the list style, with the same 0 width before
				// layout.
				int size = width/4;
				
				for (int i = 0; i < categories.size(); i++) {
					View layout = layoutinflater.inflate(R.layout.bottom_navigation_item, null);
					setEmptyLinearLayout(layout,categories.get(i),size);
					container.addView(layout);
				}
				
				// Six or more recommended categories fill all six image tiles but only four
				// captions; entries past index 5 are not shown.
				if(recommendCategories.size()>=6){
					mixColnum.setVisibility(View.VISIBLE);
					imageLoader.displayImage(recommendCategories.get(0).getImageUrl(), imgColnumOne);
					imageLoader.displayImage(recommendCategories.get(1).getImageUrl(), imgColnumTwo);
					imageLoader.displayImage(recommendCategories.get(2).getImageUrl(), imgColnumThree);
					imageLoader.displayImage(recommendCategories.get(3).getImageUrl(), imgColnumFour);
					imageLoader.displayImage(recommendCategories.get(4).getImageUrl(), imgColnumFive);
					imageLoader.displayImage(recommendCategories.get(5).getImageUrl(), imgColnumSix);

					
					imgColnumOne.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(0));
						}
					});
					
					imgColnumTwo.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(1));
						}
					});
					imgColnumThree.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(2));
						}
					});
					imgColnumFour.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(3));
						}
					});
					imgColnumFive.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(4));
						}
					});
					imgColnumSix.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(5));
						}
					});
					
					tvColnumOne.setText(recommendCategories.get(0).getCateName());
					tvColnumTwo.setText(recommendCategories.get(1).getCateName());
					tvColnumThree.setText(recommendCategories.get(2).getCateName());
					tvColnumFour.setText(recommendCategories.get(3).getCateName());
				}else if(recommendCategories.size() ==4){
					mixColnum.setVisibility(View.VISIBLE);
					imageLoader.displayImage(recommendCategories.get(0).getImageUrl(), imgColnumOne);
					imageLoader.displayImage(recommendCategories.get(1).getImageUrl(), imgColnumTwo);
					imageLoader.displayImage(recommendCategories.get(2).getImageUrl(), imgColnumThree);
					imageLoader.displayImage(recommendCategories.get(3).getImageUrl(), imgColnumFour);
					
					imgColnumOne.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(0));
						}
					});
					
					imgColnumTwo.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(1));
						}
					});
					imgColnumThree.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(2));
						}
					});
					imgColnumFour.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							mActivity.itemSwitchTag(recommendCategories.get(3));
						}
					});
					tvColnumOne.setText(recommendCategories.get(0).getCateName());
					tvColnumTwo.setText(recommendCategories.get(1).getCateName());
					tvColnumThree.setText(recommendCategories.get(2).getCateName());
					tvColnumFour.setText(recommendCategories.get(3).getCateName());
					bottomCate.setVisibility(View.GONE);
				}else{
					// Hides the tile block for any count that is neither four nor six or more.
					mixColnum.setVisibility(View.GONE);
				}
			}
		// A reply without slides (null or empty) leaves the banner unset; onResponse then hides it.
		if(resultCompany.getSlides() != null && resultCompany.getSlides().size()>0){
			// The arrow areas get click handlers only when slides exist, so onClick's banner
			// branches always see a non-empty slide list.
			bannerLeft.setOnClickListener(this);
			bannerRight.setOnClickListener(this);			
			addHeadView(resultCompany.getSlides());
		}
		/*进行专栏区域的拼接*/
		for (int i = 0; i < resultCompany.getEportalHomeInfo().size(); i++) {
			// index copies i for the header click listeners, since an anonymous class can only
			// capture a variable that is assigned once and i changes on each pass.
			int index ;
			View layout = null ;
			// The content list must be non-null here, because isEmpty is called on it before any
			// list type is checked.
			if(resultCompany.getEportalHomeInfo().get(i).getContentList().isEmpty()){
				layout = layoutinflater.inflate(R.layout.new_home_introduction, null);
				mHolder = new ViewHolder(layout);
				LinearLayout introductionLayout = $(R.id.introduction_layout);
				TextView introductionName = $(R.id.introduction_name);
				introductionName.setBackgroundColor(colnumColor);
				introductionName.setText(resultCompany.getEportalHomeInfo().get(i).getCateName());
				TextView introduction = $(R.id.introduction);
					// An empty content text hides the introduction text view, so no blank line is
					// left under the header.
					if(resultCompany.getEportalHomeInfo().get(i).getContent().isEmpty()){
						introduction.setVisibility(View.GONE);
					}else{
						introduction.setText(resultCompany.getEportalHomeInfo().get(i).getContent());
					}
					ImageView introductionImg = $(R.id.introduction_img);
					String imgPath = resultCompany.getEportalHomeInfo().get(i).getExtendone();
					// The extendone value is used as the card's image path. A null or empty path
					// hides the image view.
					if(imgPath != null && !imgPath.isEmpty() ){
						introductionImg.setVisibility(View.GONE);
						imageLoader.displayImage(imgPath, introductionImg);
						introductionImg.setVisibility(View.VISIBLE);
					}else{
						introductionImg.setVisibility(View.GONE);
					}
				// The card opens the target that AppConfig builds for this entry, and skip drops
				// it when it has no component.
				index = i;
				introductionLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = AppConfig.intentEPortal(resultCompany.getEportalHomeInfo().get(index), mActivity);
						skip(intent);
					}
				});
			}
			
			else if(resultCompany.getEportalHomeInfo().get(i).getListType().equals("generalList")){
				// General lists show each item through ListAdapterTwo with its flag set to true;
				// the title list branch below uses the same layout with false.
				layout = layoutinflater.inflate(R.layout.company_list, null);
				mHolder = new ViewHolder(layout); 
				/*对应受影响面*/
				RelativeLayout colnumMore = $(R.id.colnum_more);
				TextView name = $(R.id.name);
				MyListView myListView = $(R.id.list);
				/*处理优先级是否添加颜色*/
				colnumMore.setBackgroundColor(colnumColor);

				name.setText(resultCompany.getEportalHomeInfo().get(i).getCateName());
				// Item taps go to this fragment's onItemClick, which opens the article detail for
				// the tapped item.
				myListView.setAdapter(new ListAdapterTwo(mActivity,resultCompany.getEportalHomeInfo().get(i).getContentList(),true));
				index = i;
				colnumMore.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = AppConfig.intentEPortal(resultCompany.getEportalHomeInfo().get(index), mActivity);
						skip(intent);
					}
				});
				// The list shares this fragment's onItemClick with the grid pages, so its adapter
				// must hold EPortalItemInfo items.
				myListView.setOnItemClickListener(this);
				
			}else if(resultCompany.getEportalHomeInfo().get(i).getListType().equals("gridList")){
				// Grid lists are split into pages of at most four items. Each page is its own grid
				// in a view pager, with one dot per page.
				List<View> pageViews = new ArrayList<View>();
				layout = layoutinflater.inflate(R.layout.company_viewpage, null);
				mHolder = new ViewHolder(layout);
				RelativeLayout colnumMore = $(R.id.colnum_more);
				TextView name = $(R.id.name);
				MyViewPager viewPage = (MyViewPager) layout.findViewById(R.id.list_banner_viewpager);
				/*处理优先级是否添加颜色*/
				colnumMore.setBackgroundColor(colnumColor);
				LinearLayout dotGroup= $(R.id.group);
				name.setText(resultCompany.getEportalHomeInfo().get(i).getCateName());
				// This branch is reached only for a non-empty content list, because an empty one
				// already took the introduction branch above.
				if (resultCompany.getEportalHomeInfo().get(i).getContentList().isEmpty()) {
					RelativeLayout layoutPage = (RelativeLayout) layout
							.findViewById(R.id.layout_pager);
					layoutPage.setVisibility(View.GONE);
				} else {
					/*每页最多4项*/
					for (int m = 0; m < resultCompany.getEportalHomeInfo().get(i).getContentList().size();) {
						// The outer loop has no step of its own: the inner while advances m. For
						// example, 10 items give pages of 4, 4 and 2, so 3 page views.
						List<EPortalItemInfo> pages = new ArrayList<EPortalItemInfo>();
						// The page size of 4 is fixed here. Changing it changes the number of
						// pages and therefore the number of dots.
						int pageSize = 4;
						int count = 0;
						while (count < pageSize
								&& m < resultCompany.getEportalHomeInfo().get(i).getContentList().size()) {
							pages.add(resultCompany.getEportalHomeInfo().get(i).getContentList().get(m));
							count++;
							m++;
						}
						View view = layoutinflater.inflate(
								R.layout.company_gridview, null);
						MyGridView gridView = (MyGridView) view
								.findViewById(R.id.grid);
						gridView.setAdapter(new CompanyGridViewAdapter(
								mActivity, pages, imageLoader));
						gridView.setOnItemClickListener(this);
						pageViews.add(view);
					}
				}
				viewPage.setAdapter(new ViewpagerAdapter(pageViews, mActivity));
				// Each grid-list section replaces images, so the shared onPageSelected always
				// paints the dots of the last such section built in this pass.
				images = new ImageView[pageViews.size()];
				for (int j = 0; j < pageViews.size(); j++) {
					ImageView imageView = new ImageView(mActivity);
					// Each dot is a 60 by 10 px bar with 5 px margins on each side; the values are
					// raw pixels, not density-scaled.
					LayoutParams lp = new LayoutParams(60, 10);
					lp.setMargins(5, 0, 5, 0);
					imageView.setLayoutParams(lp);
					//切换点的颜色
					if (j == 0) {
						imageView.setBackgroundColor(colnumColor);
					}else{
						if(isAdded()){
							imageView.setBackgroundColor(getResources().getColor(R.color.gray_eeeeee));
						}
					}
					images[j] = imageView;
					dotGroup.addView(images[j]);
				}
				// A single page or no page needs no position marker, so the dot row is hidden.
				if(pageViews.size() == 0 || pageViews.size() == 1){
					dotGroup.setVisibility(View.GONE);
				}
				// The grid pagers only light their dots; the banner arrows follow the banner alone.
				viewPage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						HomeTemplateCompanySlideFragment.this.onPageSelected(position);
					}
				});
				// The More header of the grid section opens the same target as the other section
				// headers.
				index = i;
				colnumMore.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = AppConfig.intentEPortal(resultCompany.getEportalHomeInfo().get(index), mActivity);
						skip(intent);
					}
				});
				// The pager is handed to Utils.refresh with its page count, as onResponse does for
				// the banner when auto-rotation is on.
				Utils.refresh(viewPage, pageViews.size());
			}else if(resultCompany.getEportalHomeInfo().get(i).getListType().equals("titleList")){  
				// Title lists use the general list layout and ListAdapterTwo with false. List type
				// checks use equals on the type, so a null type throws there.
				layout = layoutinflater.inflate(R.layout.company_list, null);
				mHolder = new ViewHolder(layout);
				RelativeLayout colnumMore = $(R.id.colnum_more);
				TextView name = $(R.id.name);
				MyListView myListView = $(R.id.list);
				colnumMore.setBackgroundColor(colnumColor);
				name.setText(resultCompany.getEportalHomeInfo().get(i).getCateName());
				// Same list layout as general lists, with the adapter flag false. Item taps go
				// through the same onItemClick.
				myListView.setAdapter(new ListAdapterTwo(mActivity,resultCompany.getEportalHomeInfo().get(i).getContentList(),false));
				index = i;
				colnumMore.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = AppConfig.intentEPortal(resultCompany.getEportalHomeInfo().get(index), mActivity);
						skip(intent);
					}
				});
				myListView.setOnItemClickListener(this);
			}
			// A list type that matches none of the branches leaves layout null, so that entry adds
			// no view and the loop moves on.
			if(layout != null){
				// Sections are appended to colnum, so views from an earlier pass stay above the
				// new ones; after the loop the scroll view returns to the top.
				colnum.addView(layout);
			}
		}
		//滚动到顶部
		scroll.scrollTo(0, 0);
	}

}
