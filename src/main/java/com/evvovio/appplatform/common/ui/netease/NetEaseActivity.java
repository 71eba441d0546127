/*
 * Android activity that loads a two-level category tree from the server and builds its screen from
 * it. onCreate requests the top-level categories with parentId 0. Live responses go straight to
 * response(); cached ones are used only when no network was detected at creation. response() hands
 * the list to the application and builds both drawers. It then sets the left drawer's content
 * layout, binds the title bar and asks for the children of the first general category to fill a
 * tabbed ViewPager. Menu clicks start activities only when the resolved intent has a component.
 */
package com.evvovio.appplatform.common.ui.netease;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.adssdk.AdManager;
import com.evvovio.adssdk.view.AdRotateManager;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.CategoryListTwo;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.AlertActivity;
import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ClassifyPagerAdaprter;
import com.evvovio.appplatform.common.ui.adapter.MenuAdapter;
import com.evvovio.appplatform.common.ui.adapter.SideMenuAdapter;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.NetworkDetector;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.PagerSlidingTabStrip;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public class NetEaseActivity extends AlertActivity implements
		View.OnClickListener, Response.CacheListener<Object>, Response.Listener<Object>,
		Response.ErrorListener, AdapterView.OnItemClickListener {

	/**
	 * Holds the second-level list whose entries become the pager's tabs; it is filled by the
	 * nested request in response().
	 */
	private CategoryList categoryTwo;
	/**
	 * Holds the top-level reply cast in response().
	 */
	private CategoryListTwo categoryOne;
	private ViewPager classifyViewpager;
	private RelativeLayout mTopLayout;
	private TextView usercenter;
	private List<Category> sideCates;
	private VolleyHttpClient volleyHttpClient;
	private ImageLoader loader;
	/**
	 * Static, so it is shared by every instance: it holds the last clicked left-menu position and
	 * is set before the menu adapter is told to redraw.
	 */
	public static int index = 0;
	private ClassifyPagerAdaprter adapter;
	public PagerSlidingTabStrip classifytabs;
	private ImageLoader imageLoader;
	private TextView title;
	private ImageView homeMenu, userMenu, userPic;
	private ListView listview, listLeft;
	private Button quitApp;
	private RelativeLayout qrScan, moreScan;
	public MenuAdapter menuAdapter;
	private MenuDrawer rightMenuDrawer, leftMenuDrawer;
	/**
	 * Read once in onCreate and never refreshed; both cache listeners apply cached data only while
	 * this is false.
	 */
	private boolean isNet;
	/**
	 * Used as fractions of the screen width: two thirds for the left drawer and three fifths for
	 * the right.
	 */
	private static final int ZERO = 0, TWO = 2, THREE = 3, FIVE = 5;

	private ThemeStyle themeStyle;
	private ThemeStyle appTheme;

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// These lookups need the drawer's content view, so the method must run after
		// leftMenuDrawer.setContentView, as response() does.
		mTopLayout = (RelativeLayout) findViewById(R.id.common_title_layout);
		title = (TextView) findViewById(R.id.tv_title);
		homeMenu = (ImageView) findViewById(R.id.slider_btn);
		userMenu = (ImageView) findViewById(R.id.btn_title);
		classifytabs = (PagerSlidingTabStrip) findViewById(R.id.classifytabs);
		classifyViewpager = (ViewPager) findViewById(R.id.classify_viewpager);
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		// Each theme colour is applied only when the theme exists and the colour string is
		// non-empty; otherwise the layout's own colours stay.
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
			mTopLayout
					.setBackgroundColor(Utils.getSimpleColor(themeStyle
							.getTitlebgcolor()));
		}
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlefontcolor())) {
			title.setTextColor(Utils.getSimpleColor(themeStyle
					.getTitlefontcolor()));
		}
		title.setText(R.string.AppName);
		userMenu.setImageResource(R.drawable.menu_user);
		title.setVisibility(View.VISIBLE);
		homeMenu.setVisibility(View.VISIBLE);
		userMenu.setVisibility(View.VISIBLE);
		homeMenu.setOnClickListener(this);
		userMenu.setOnClickListener(this);
		// The listener handles no page events.
		classifyViewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int postion) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
	}

	private void setLeftMenuDrawer(List<Category> mCategories) {
		// Overlay drawer at the default side; its content view is set later, in response().
		leftMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY);
		final View menu = LayoutInflater.from(this).inflate(R.layout.menu_left,
				null);
		// mHolder is reassigned to a holder over the freshly inflated menu before the $ lookups
		// that follow.
		mHolder = new ViewHolder(menu);
		listLeft = $(R.id.list_menu);
		menuAdapter = new MenuAdapter(this, mCategories, loader);
		listLeft.setAdapter(menuAdapter);
		leftMenuDrawer.setMenuView(menu);
		// Integer division runs first, so a 1000 px width gives 1000 / 3 = 333, then 333 * 2 = 666
		// px.
		leftMenuDrawer.setMenuSize(BaseApplication.getInstance()
				.getScreenWidth()
				/ THREE * TWO);
		leftMenuDrawer.setDrawerIndicatorEnabled(true);
		leftMenuDrawer.setDropShadowEnabled(false);
		listLeft.setOnItemClickListener(this);
	}

	/**
	 * 设置右边菜单
	 */
	private void setRightMenuDrawer(List<Category> mCategories) {
		// Attached at the end side, with dragging allowed from anywhere on the window.
		rightMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,
				Position.END, MenuDrawer.MENU_DRAG_WINDOW);
		final View menu = LayoutInflater.from(this).inflate(
				R.layout.menu_right, null);
		mHolder = new ViewHolder(menu);
		userPic = $(R.id.slider_menu_pic);
		usercenter = $(R.id.slider_menu_login);
		listview = $(R.id.slider_listview);
		// The list comes from the application's side categories, which resolveCategory has just
		// filled.
		sideCates = BaseApplication.getInstance().getSideCates();
		imageLoader = BaseApplication.getInstance().getImageLoader();
		listview.setAdapter(new SideMenuAdapter(this, sideCates, imageLoader));
		qrScan = $(R.id.slider_qr_scan);
		qrScan.setOnClickListener(this);
		moreScan = $(R.id.slider_more_scan);
		moreScan.setOnClickListener(this);
		// Called once usercenter exists, because setLoginText does nothing while that view is
		// null.
		setLoginText();
		userPic.setOnClickListener(this);

		quitApp = $(R.id.menu_btn_quit);
		quitApp.setOnClickListener(this);
		rightMenuDrawer.setMenuView(menu);
		// A 1080 px width gives 1080 / 5 = 216, then 216 * 3 = 648 px.
		rightMenuDrawer.setMenuSize(BaseApplication.getInstance()
				.getScreenWidth()
				/ FIVE * THREE);
		rightMenuDrawer.setDropShadowEnabled(false);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The drawer is closed before the clicked category is turned into an intent by
				// AppConfig.
				rightMenuDrawer.closeMenu();
				Category cate = (Category) parent
						.getItemAtPosition(position);
				Intent intent = AppConfig.intentConfig(cate, NetEaseActivity.this);
				if (intent != null && intent.getComponent() != null) {
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 缓存
	 */
	@Override
	public void onCacheResponse(Object response) {
		// While the network was available at creation, a cached reply is ignored and only the live
		// onResponse reply builds the screen.
		if (!isNet) {
			response(response);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slider_btn:
			leftMenuDrawer.toggleMenu();
			break;
		case R.id.btn_title:
			rightMenuDrawer.toggleMenu();
			break;
		case R.id.slider_menu_pic:
			rightMenuDrawer.closeMenu();
			// With no stored user info the picture opens the login screen; otherwise it opens the
			// user centre, each looked up by class name.
			Intent intent;
			if (BaseApplication.getInstance().getUserInfo() == null) {
				intent = Utils.intentEPortal(this,
						"com.evvovio.appplatform.common.ui.UserLogin");
			} else {
				intent = Utils.intentEPortal(this,
						"com.evvovio.appplatform.common.ui.UserCenterActivity");
			}
			if (intent != null && intent.getComponent() != null) {
				startActivity(intent);
			}
			break;
		case R.id.slider_qr_scan:
			rightMenuDrawer.closeMenu();
			String qrscan = "com.evvovio.appplatform.common.ui.CaptureActivity";
			Intent qrIntent = Utils.intentEPortal(NetEaseActivity.this,
					qrscan);
			if (qrIntent != null && qrIntent.getComponent() != null) {
				startActivity(qrIntent);
			}
			break;
		case R.id.slider_more_scan:
			String more = "com.evvovio.appplatform.news.ui.MoreActivity";
			Intent moreIntent = Utils.intentEPortal(NetEaseActivity.this,
					more);
			if (moreIntent != null && moreIntent.getComponent() != null) {
				startActivity(moreIntent);
			}
			break;
		case R.id.menu_btn_quit:
			// Ends the program through the application first, then calls HomeActivity.exit().
			BaseApplication.getInstance().finishProgram();
			HomeActivity.exit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		loader = BaseApplication.getInstance().getImageLoader();
		appTheme = BaseApplication.getInstance().getThemeStyle();
		isNet = NetworkDetector.isNetworkAvailable(this);
		// The progress indicator stays up until a response or error path calls cancelProgress.
		showProgress();
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorys");
		Map<String, String> params = new HashMap<String, String>();
		// parentId 0 asks for the top level, and the token is read from a string resource.
		params.put("parentId", String.valueOf(0));
		params.put("token", getString(R.string.Token));
		// This activity serves as the success, cache and error listener, so every outcome of the
		// first request comes back to it.
		volleyHttpClient.get(url, CategoryListTwo.class, this,
				this, this, params);
	}

	/**
	 * 异常
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// Hides the progress and shows a toast text built by Utils from the error's status and
		// message.
		cancelProgress();
		showToast(Utils.error(error.mStatus, this,
				error.message));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Position 0 only records the selection and redraws; any other row also opens the activity
		// its category maps to.
		if (index == 0) {
			NetEaseActivity.index = 0;
			leftMenuDrawer.closeMenu();
			menuAdapter.notifyDataSetChanged();
		} else {
			NetEaseActivity.index = index;
			leftMenuDrawer.closeMenu();
			menuAdapter.notifyDataSetChanged();
			Category mCategory = (Category) parent
					.getItemAtPosition(index);
			Intent intent = AppConfig.intentConfig(mCategory, this);
			if (intent != null && intent.getComponent() != null) {
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		response(response);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the drawer's name after returning, for example from the login screen; before
		// the first response usercenter is null and nothing changes.
		setLoginText();
	}

	/**
	 * 处理数据
	 */
	public void response(Object response) {
		// The cast throws ClassCastException if the reply is not a CategoryListTwo.
		categoryOne = (CategoryListTwo) response;
		// resolveCategory must run first, because the general and side lists read just after come
		// from it.
		BaseApplication.getInstance().resolveCategory(categoryOne.getCateList());
		List<Category> mCategories = BaseApplication.getInstance()
				.getGeneralCates();
		// Both drawers are built before the content layout is set on the left drawer, and
		// initViewPager runs last because its views live in that layout.
		setRightMenuDrawer(BaseApplication.getInstance().getSideCates());
		setLeftMenuDrawer(mCategories);
		leftMenuDrawer.setContentView(R.layout.activity_home_netease);
		initViewPager();
		// The page's tabs are the children of the first general category; with none, the drawers
		// stay and no second request is sent.
		if (mCategories.isEmpty()) {
			cancelProgress();
			return;
		}
		// Only the first general category's id is used, so its children alone become the tabs.
		int cateId = mCategories.get(0).getCateId();
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorys");
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(cateId));
		params.put("token", getString(R.string.Token));
		volleyHttpClient.get(url, CategoryList.class,
				new Response.Listener<Object>() {
					@Override
					public void onResponse(Object object) {
						// The pager adapter gets the child list, and the offscreen limit equals
						// its size, so with four tabs a limit of 4 keeps every page alive.
						categoryTwo = (CategoryList) object;
						adapter = new ClassifyPagerAdaprter(
								getSupportFragmentManager(),
								categoryTwo
										.getCateList());
						classifyViewpager.setAdapter(adapter);
						classifyViewpager.setOffscreenPageLimit(categoryTwo
								.getCateList().size());
						classifytabs.setViewPager(classifyViewpager);
						cancelProgress();
						// 广告
						if (appTheme != null && appTheme.getExpandOne().equals("1")) {
							AdManager.getInstance(NetEaseActivity.this).init(false);
							AdRotateManager.init(NetEaseActivity.this,
									60000);
							AdRotateManager.showAdVBottom(
									NetEaseActivity.this,
									10000);
							AdRotateManager.showAdFull(NetEaseActivity.this,
									10000);
						}
					}
				}, new Response.CacheListener<Object>() {

					@Override
					public void onCacheResponse(Object object) {
						// Builds the same tabs from cached data, but only when offline at
						// creation, and it starts no ads.
						if (!isNet) {
							categoryTwo = (CategoryList) object;
							adapter = new ClassifyPagerAdaprter(
									getSupportFragmentManager(),
									categoryTwo
											.getCateList());
							classifyViewpager.setAdapter(adapter);
							classifyViewpager.setOffscreenPageLimit(categoryTwo
									.getCateList().size());
							classifytabs.setViewPager(classifyViewpager);
							cancelProgress();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Same handling as the first request's error: hide the progress and show a
						// toast.
						cancelProgress();
						showToast(Utils.error(
								error.mStatus, NetEaseActivity.this,
								error.message));
					}
				}, params);
	}

	public void setLoginText() {
		// Shows the stored username when a user is logged in and the login-or-register text
		// otherwise.
		UserInfo user = BaseApplication.getInstance().getUserInfo();
		if (usercenter != null) {
			if (user == null) {
				usercenter.setText(R.string.login_or_reg);
			} else {
				usercenter.setText(user.getUsername());
			}
		}
	}
}
