/*
 * Builds a shop home screen from two chained server requests and routes taps on what it draws.
 * initViews finds the views and fires requestMallHome, whose onResponse stores slides and
 * categories app-wide and only then fires requestMallRecomGoodHome. That second response goes to
 * paddingData, which shows the slide carousel, groups activities into pages of four and appends
 * one section view per category to listView. The bannerList field set by the first response is
 * read by paddingData, so the requests must stay in this order. Taps go through setViewClick,
 * which chooses a target screen from each category's tag.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ActBannerList;
import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryBindCombinationList;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ActListBannerAdapter;
import com.evvovio.appplatform.common.ui.adapter.ImageAdapter;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CirclePageIndicator;
import com.evvovio.appplatform.common.view.MyViewPager;
import com.evvovio.appplatform.common.view.RedCirclePageIndicator;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mActivity, mHolder and unexpected are not declared here, so they are inherited. The fragment
 * itself is the listener for the first request, the search button and every eight-grid slot.
 */
public class HomeTemplateBindCombinationCategorysFragment extends HomeFragment
		implements Response.CacheListener<Object>,
					Response.Listener<Object>,
					Response.ErrorListener,
					View.OnClickListener{
	
	// 按钮状态
	private final static int THREE_CATE = 3; // 三个
	private final static int FOUR_CATE = 4; // 四个
	private final static int EIGHT_CATE = 8; // 八个
	
	/**
	 * Replaced on each paddingData call with the second response's category list.
	 */
	private List<Category> categories; // 分类数据
	private LinearLayout homeRootLayout; // 首页容器
	private LayoutInflater layoutinflater;
	/**
	 * Each category's inflated section is appended here in list order, after the fixed views.
	 */
	private LinearLayout listView;
	private VolleyHttpClient volleyHttpClient;
	private ThemeStyle themeStyle;
	private MyViewPager viewPager;
	private CirclePageIndicator indicator;
	private ImageAdapter imageAdapter;
	private TextView imageTitle;
	private ImageLoader imageLoader;
	/**
	 * Shared by all tap listeners and overwritten on each tap.
	 */
	private Intent intent;
	private ImageView searchBtn;
	private EditText searchEt;
	private FrameLayout cateBannerFl;
	/**
	 * Starts empty. paddingData inserts each page of four activities at index k, and addGridView
	 * hands this same list to the carousel adapter.
	 */
	private List<ActBannerList> actBannerList = new ArrayList<ActBannerList>();
	private MyViewPager cateBannerViewpager;
	private RedCirclePageIndicator cateBannerViewpagerIndicator;
	private ActListBannerAdapter cateBannerAdapter;
	
	private FrameLayout bannerLayout;
	
	/**
	 * Runs from onCreateView. The request is started last because its callbacks use
	 * volleyHttpClient and the views found here.
	 */
	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		unexpected = $(R.id.home_unexpected_layout);
		imageLoader = BaseApplication.getInstance().getImageLoader();
		cateBannerFl = $(R.id.cate_banner_fl);
		cateBannerViewpager = $(R.id.cate_banner_viewpager);
		cateBannerViewpagerIndicator = $(R.id.cate_banner_viewpager_indicator);
		bannerLayout=$(R.id.fl);
		homeRootLayout = $(R.id.home_layout);
		imageTitle = $(R.id.list_banner_title);
		viewPager = $(R.id.list_banner_viewpager);
		indicator = $(R.id.list_banner_viewpager_indicator);
		listView = $(R.id.listview);
		searchBtn = $(R.id.search_btn);
		searchBtn.setOnClickListener(this);
		searchEt = $(R.id.search_et);
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is consumed without starting a search, and other editor
                // actions return false so default handling applies. A search runs only from
                // search_btn.
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
		requestMallHome();
	}
	/**
	 * 分栏，参数为： 图片URL，图片位置，分类
	 * 
	 * @param imgUrl
	 * @param imgView
	 * @param dadCategory
	 */
	private void setColumn(String imgUrl, ImageView imgView,
			Category dadCategory) {
		imageLoader.displayImage(imgUrl, imgView);
		setViewClick(imgView, dadCategory);
	}
	/**
	 * 分栏，参数为： 图片URL，文本显示，文本位置，点击容器，分类
	 *
	 * @param imgUrl
	 * @param cateName
	 * @param txtView
	 * @param txtImgView
	 * @param dadCategory
	 */
	private void setColumn(String imgUrl, String cateName, TextView txtView,
			LinearLayout txtImgView, Category dadCategory) {
		txtView.setText(cateName);
		setViewClick(txtImgView, dadCategory);
	}
	/**
	 * The category is captured as final, so each view opens its own category. The tag is read when
	 * the tap happens.
	 */
	private void setViewClick(View view, final Category dadCategory) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag selects where a tap goes. Unknown tags do nothing. Each branch opens a
				// screen only when intentEPortal gives back an intent with a component.
				switch (dadCategory.getTag()) {
				// 商城分类
				case 0:
					// Tag 0 opens the common list as type 16, with the category name as its title.
					intent = Utils.intentEPortal(
							HomeTemplateBindCombinationCategorysFragment.this.mActivity,
							"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if (intent != null && intent.getComponent() != null) {
						intent.putExtra("parentname", dadCategory.getCateName());
						intent.putExtra("common_listview_type", 16);
						startActivity(intent);
					}
					break;
			   // 商城分类绑定
				case 1:
					// Tag 1 uses list type 23 and sends the category's bindId as the string extra
					// "tagid".
					intent = Utils.intentEPortal(
							HomeTemplateBindCombinationCategorysFragment.this.mActivity,
							"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if (intent != null && intent.getComponent() != null) {
						intent.putExtra("parentname", dadCategory.getCateName());
						intent.putExtra("common_listview_type", 23);
						intent.putExtra("tagid", String.valueOf(dadCategory.getBindId()));
						startActivity(intent);
					}
					break;
				// 搜索栏
				case 2:
					// Tag 2 uses list type 18 and sends the bindId under "searchbean".
					intent = Utils.intentEPortal(
							HomeTemplateBindCombinationCategorysFragment.this.mActivity,
							"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if (intent != null && intent.getComponent() != null) {
						intent.putExtra("common_listview_type", 18);
						intent.putExtra("searchbean", String.valueOf(dadCategory.getBindId()));
						intent.putExtra("parentname", dadCategory.getCateName());
						startActivity(intent);
					}
					break;
				// 活动
				case 3:
					// Tag 3 opens the groupon summary with the bindId as activityId. It resolves
					// through getActivity() rather than mActivity.
					intent = Utils.intentEPortal(getActivity(),
							"com.evvovio.appplatform.sell.ui.GrouponSummaryActivity");
					if (intent != null && intent.getComponent() != null) {
						intent.putExtra("activityId", 
								String.valueOf(dadCategory.getBindId()));
						startActivity(intent);
					}
					break;
				// 品牌专区
				case 4:
					// Tag 4 uses list type 103 and passes the bindId as brandId.
					intent = Utils.intentEPortal(HomeTemplateBindCombinationCategorysFragment.this.mActivity,
							"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
					if (intent != null && intent.getComponent() != null) {
						intent.putExtra("common_listview_type", 103);
						intent.putExtra("brandId", String.valueOf(dadCategory.getBindId()));
						intent.putExtra("parentname", dadCategory.getCateName());
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			}
		});
	}
	//动态添加图片的方法  
    public void addGridView() {  
        // The first call builds the adapter and wires the indicator, and later calls only refresh
        // data. The offscreen limit equals the page count at creation, so with 3 pages all 3 stay
        // loaded. Pages added later do not raise that limit.
        if (cateBannerAdapter == null) {  
        	cateBannerAdapter = new ActListBannerAdapter(mActivity, actBannerList);  
        	cateBannerViewpager.setAdapter(cateBannerAdapter);
        	cateBannerViewpager.setOffscreenPageLimit(actBannerList.size());  
        	cateBannerViewpagerIndicator.setViewPager(cateBannerViewpager);
        	cateBannerViewpagerIndicator.setCurrentItem(0);
        	// 活动图片
        	cateBannerViewpagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
        		@Override  
        		public void onPageSelected(int position) {
        		}  
        		@Override  
        		public void onPageScrolled(int arg0, float arg1, int arg2) {  
        		}
        		@Override  
        		public void onPageScrollStateChanged(int arg0) {  
        		}  
        	});   
        } else { 
        	cateBannerAdapter.refreshDatas(actBannerList);  
        }  
	}
	//动态添加图片的方法  
    public void addHeadView() {  
        // Precondition: bannerList is non-empty, because get(0) seeds the title. paddingData
        // checks this before calling.
        if (imageAdapter == null) {  
        	imageTitle.setText(bannerList.get(0).getName());
        	imageAdapter = new ImageAdapter(mActivity, bannerList, viewPager);  
            viewPager.setAdapter(imageAdapter);
            viewPager.setOffscreenPageLimit(bannerList.size());  
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(0);

            // 广告图片
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
        		@Override  
        		public void onPageSelected(int position) {
        			// Reads the bannerList field at selection time, so after a refresh the titles
        			// follow the new list.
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
	public void onClick(View view) {
		// Eight-grid slots also point here, but only search_btn has a case, so a slot still on
		// this listener does nothing.
		switch (view.getId()) {
		// 搜索
		case R.id.search_btn:
			Intent intent = Utils.intentEPortal(mActivity, "com.evvovio.appplatform.sell.ui.SellCommonListActivity");
			if (intent != null && intent.getComponent() != null) {
				// The typed text is passed as-is, so an empty field still opens a search with an
				// empty keyword.
				intent.putExtra("goodsKeyWord", searchEt.getText().toString());
				intent.putExtra("parentname", getString(R.string.search_result));
				intent.putExtra("common_listview_type", 12);
				startActivity(intent);
			}
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because paddingData inflates every section view with this inflater.
		layoutinflater = LayoutInflater.from(mActivity);
		View view = layoutinflater.inflate(
				R.layout.activity_common_home_bind_combination_categorys, container, false);
		initViews(view);
		return view;
	}
	@Override
	public void onResponse(Object arg0) {
		// The cast matches the CategoryList class requested by requestMallHome. bannerList must be
		// set before the second request, because paddingData reads it.
		CategoryList catList=(CategoryList)arg0;
		bannerList = catList.getSlides();
		BaseApplication.getInstance().resolveCategory(catList.getCateList());
		BaseApplication.getInstance().setBanner(bannerList);
		// 请求绑定组合分类接口
		requestMallRecomGoodHome();
		// Called once the second request is sent, not after its data has been drawn.
		super.notifyActivityChange();
	}
	@Override
	public void onCacheResponse(Object arg0) {

	}
	/**
	 * Null until the first response arrives, and holds the slides shown in the top carousel.
	 */
	private List<Banner> bannerList;
	/**
	 * Handles the second response: it makes the root visible, fills the two carousels and the
	 * logo, then appends one view per category. Everything inflated is added without clearing
	 * listView first.
	 */
	public void paddingData(Object arg0){
		CategoryBindCombinationList categoryBindCombinationList=(CategoryBindCombinationList)arg0;
		BaseApplication.getInstance().setBannerTwo(categoryBindCombinationList.getSlides());
		homeRootLayout.setVisibility(View.VISIBLE);
		// 广告
		if (bannerList != null && !bannerList.isEmpty()) {
			// 图片轮播
			addHeadView();
			// Auto-scroll runs only when the theme is set and its auto-change flag is exactly "1".
			// A theme whose flag is null leaves it off.
			if(themeStyle!=null &&"1".equals(themeStyle.getControlChangeAuto())){
				Utils.refresh(viewPager, bannerList.size());
			}
		}else{
			// With no slides, the whole carousel frame is removed from layout instead of left
			// blank.
			bannerLayout.setVisibility(View.GONE);
		}
		//门店logo
		imageLoader.displayImage(categoryBindCombinationList.getMallLogo(), mActivity.getLogo());
		
		// 行业活动，每4个一组
		List actList = categoryBindCombinationList.getActList();
		ActBannerList actBannerPage;
		List actListNew;
		// Integer division keeps only full pages. For example, 10 activities give rowCount 2,
		// pages hold items 0–3 and 4–7, and items 8 and 9 are not shown. With 3 activities there
		// are no pages.
		if (actList.size() > 0) {
			int rowCount = actList.size()/4;
			if(rowCount > 0){
				for(int k =0 ; k< rowCount; k++){
					actListNew = new ArrayList();
					actListNew.add(0, actList.get(k*4));
					actListNew.add(1, actList.get(k*4 +1));
					actListNew.add(2, actList.get(k*4 +2));
					actListNew.add(3, actList.get(k*4 +3));
					actBannerPage = new ActBannerList();
					actBannerPage.setActList(actListNew);
					actBannerList.add(k, actBannerPage);
				}
			}
		}
		// 活动样式处理
		if (actBannerList != null && !actBannerList.isEmpty()) {
			addGridView();
		}else{
			cateBannerFl.setVisibility(View.GONE);
		}
		categories =categoryBindCombinationList.getCateList();
    	// showType must be numeric text, or parseInt throws NumberFormatException. Numbers outside
    	// 1–4 add nothing.
    	for(int i=0;i<categories.size();i++){
    		// 首页type:1-8栏目;2-一行单图;3-三图左对齐;4-三图右对齐
    		switch (Integer.parseInt(categories.get(i).getShowType())) {
	    		// 首页布局处理
	    		// 8栏目,8个图标
	    		case 1:
	    			List<Category> eightList = categories.get(i)
							.getChildList();
					// Inflated with no parent, so listView.addView applies default layout params
					// to the root view.
					View eightView = layoutinflater.inflate(
							R.layout.cate_item_eight_grid, null);
					// 声明控件,8栏目,8个图标
					// 点击图标容器
					LinearLayout[] mainOption = new LinearLayout[8];
					// 图标上面文本内容
					TextView[] mainOptionText = new TextView[8];
					// Each entry forms the ids "colnum_<entry>" and "colnum_<entry>_tv", looked up
					// by name at runtime. The array needs at least eight entries.
					String[] mainOpArray = getResources().getStringArray(R.array.number_en);
					// 绑定图标+文本
					for(int j=0;j<8;j++){
						mainOption[j] = (LinearLayout) eightView.findViewById(ResourceUtil.getId(mActivity, "colnum_"+mainOpArray[j]));
						mainOptionText[j] = (TextView) eightView.findViewById(ResourceUtil.getId(mActivity, "colnum_"+mainOpArray[j]+"_tv"));
						// This is a placeholder listener. setColumn replaces it for every slot
						// that gets data.
						mainOption[j].setOnClickListener(this);
					}
					// 绑定图标+文本
					if(eightList.size()<=8){
						// 如果数据小于8条执行这里
						for(int j=0;j<eightList.size();j++){
							setColumn(eightList.get(j).getImageUrl(), 
										eightList.get(j).getCateName(),
										mainOptionText[j], mainOption[j],
										eightList.get(j));
						}
						// 没有数据的栏目隐藏
						for (int e = eightList.size();e < 8;e++) {
							mainOption[e].setVisibility(View.INVISIBLE); 
						}
					}else{
						// 如果数据大于8条只显示前8条
						for(int j=0;j<8;j++){
							setColumn(eightList.get(j).getImageUrl(), 
										eightList.get(j).getCateName(),
										mainOptionText[j], mainOption[j], 
										eightList.get(j));
						}
					}
					listView.addView(eightView);
					break;
				//2，一行单图	
				case 2:
					// This type uses the category itself rather than its children, and only the
					// image is tappable.
					Category category = categories.get(i);
					View oneLineView = layoutinflater.inflate(
							R.layout.cate_item_one_line, null);
					TextView oneLineText = (TextView) oneLineView.findViewById(R.id.title);
					ImageView oneLineImageView = (ImageView) oneLineView.findViewById(R.id.img);
					imageLoader.displayImage(categories.get(i).getImageUrl(), oneLineImageView);
					oneLineText.setText(categories.get(i).getCateName());
					
					setViewClick(oneLineImageView, category);
					listView.addView(oneLineView);
					break;
				//3，标题 + 三个图标，视图左对齐，图标添加点击事件
				case THREE_CATE:
					List<Category> threeCateList = categories.get(i).getChildList();
					View threeDataView = layoutinflater.inflate(
							R.layout.cate_item_three_cate_left, null);
					ImageView[] categoryOption = new ImageView[3];
					TextView categoryOptionText = (TextView) threeDataView.findViewById(R.id.title);
					int[] optionArray = {R.id.img_one,
									    	R.id.img_two,
									    	R.id.img_three};
					for(int j=0;j<3;j++){
						categoryOption[j] = (ImageView) threeDataView.findViewById(optionArray[j]);
					}
					categoryOptionText.setText(categories.get(i).getCateName());
					// With fewer than three children, the remaining image slots keep their layout
					// defaults and get no tap handler. For example, 2 children leave img_three
					// untouched.
					if(threeCateList.size() <= THREE_CATE){
						for (int k = 0; k < threeCateList.size(); k++) {
							setColumn(threeCateList.get(k).getImageUrl(), 
										categoryOption[k], threeCateList.get(k));
						}
					}else{
						for (int k = 0; k < 3; k++) {
							setColumn(threeCateList.get(k).getImageUrl(), 
									categoryOption[k], threeCateList.get(k));	
						}
					}
					listView.addView(threeDataView);
					break;
				//4，标题 + 三个图标，视图右对齐，图标添加点击事件
				case FOUR_CATE:
					List<Category> fourCateList = categories.get(i).getChildList();	
					View fourDataView = layoutinflater.inflate(
							R.layout.cate_item_three_cate_right,null);
					ImageView[] categoryRightOption = new ImageView[3];
					TextView categoryRightOptionText = (TextView) fourDataView.findViewById(R.id.title);
					int[] optionRightArray = {R.id.img_one,
									    	R.id.img_two,
									    	R.id.img_three};//三张
					// 绑定图标
					for(int j=0;j<3;j++){
						categoryRightOption[j] = (ImageView) fourDataView.findViewById(optionRightArray[j]);
					}
					categoryRightOptionText.setText(categories.get(i).getCateName());//标题
					//绑定图标+点击事件														
					if(fourCateList.size() <= THREE_CATE){
						for (int k = 0; k < fourCateList.size(); k++) {
							setColumn(fourCateList.get(k).getImageUrl(),
																categoryRightOption[k], fourCateList.get(k));
						}
					}else{
						for (int k = 0; k < 3; k++) {
							setColumn(fourCateList.get(k).getImageUrl(), 
										categoryRightOption[k], fourCateList.get(k));	
						}
					}
					listView.addView(fourDataView);
					break;
				default:
					break;
    		}
    	}
	}
	/**
	 * Shows progress, which stays up until the second request succeeds at
	 * requestMallRecomGoodHome. The fragment receives this request's response, cache and error
	 * callbacks.
	 */
	public void requestMallHome() {
		mActivity.showProgress(true);
		String requestUrl = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));

		volleyHttpClient.get(requestUrl, CategoryList.class, this, this, this, params);
	}
	/**
	 * Only a successful network response draws the screen and hides the progress shown by
	 * requestMallHome. Cached responses are dropped, and errors go to this fragment.
	 */
	public void requestMallRecomGoodHome() {
		String requestUrl = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getBindCombinationCategorys");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId",String.valueOf(0));
    	params.put("token", getString(R.string.Token));
		volleyHttpClient.get(requestUrl, CategoryBindCombinationList.class, new Response.Listener<Object>() {
							@Override
							public void onResponse(Object arg0) {
								// Draws first and hides progress second, so the spinner covers the
								// inflation work.
								paddingData(arg0);
								mActivity.cancelProgress();
							}
						}, new Response.CacheListener<Object>() {
							@Override
							public void onCacheResponse(Object arg0) {
							}
						}, this,params);
	}
}
