/*
 * Holds process-wide state for the app. onCreate publishes the running Application as a static
 * singleton, builds one VolleyHttpClient and initialises the shared ImageLoader, and most other
 * members read or write fields that screens share through getInstance. Screens register in an
 * activity list so finishProgram can close them together. setUser and clearUser raise a
 * menu-change flag that stays set until a caller resets it through setNotifyMenuChange.
 * resolveCategory refills four category lists in place, so callers already holding those list
 * references see the new contents.
 */
package com.evvovio.appplatform.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.evvovio.appplatform.common.bean.Banner;
import com.evvovio.appplatform.common.bean.BannerTwo;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryListTwo;
import com.evvovio.appplatform.common.bean.RechargeActivity;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.bean.Version;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.zgyjsp.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用: 主题、登录用户、分类、打开的界面和网络客户端
 */
public class BaseApplication extends Application {

	/**
	 * Set only in onCreate; getInstance returns null before the platform has created the
	 * Application.
	 */
	private static BaseApplication instance;

	/**
	 * Open screens in registration order; addCurrentActivity keeps each instance at most once.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Starts as the Application itself and can be replaced through setmContext.
	 */
	private Context mContext;
	private Context xmppContext;
	private VolleyHttpClient volleyHttpClient;

	private ThemeStyle themeStyle;
	private Version version;
	private UserInfo user;
	/**
	 * Starts as an empty string rather than null, which matches the not-logged-in state described
	 * on getLogId.
	 */
	private String logId = "";
	private String channelId;
	private String lat;
	private String lng;
	/**
	 * Set by setUser, including through clearUser; only setNotifyMenuChange turns it off again.
	 */
	private boolean notifyMenuChange;
	/**
	 * Defaults to true until setNetworkEnable says otherwise.
	 */
	private boolean networkEnable = true;
	private int titleHeight;

	private List<Banner> banner;
	private List<BannerTwo> bannerTwo;
	private CategoryListTwo categoryListTwo;
	/**
	 * These four lists are final, so their references never change; resolveCategory clears and
	 * refills them instead of replacing them.
	 */
	private final List<Category> generalCates = new ArrayList<Category>();
	private final List<Category> sideCates = new ArrayList<Category>();
	private final List<Category> footCates = new ArrayList<Category>();
	private final List<Category> recommendCates = new ArrayList<Category>();

	private List<RechargeActivity> rechargeActivity;
	/**
	 * Balance and mincash read 0 until a caller sets them.
	 */
	private double balance;
	private double mincash;
	private boolean refreshIntegral;
	private Context orderContext;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The static reference is published here; getInstance returns null until this line has
		// run.
		instance = this;
		mContext = this;
		// One client is shared by every caller of getVolleyHttpClient for the life of the process.
		volleyHttpClient = new VolleyHttpClient(this);
		// ImageLoader is a library-wide singleton that must be initialised before use, so this
		// must run before any caller of getImageLoader displays an image.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}

	public VolleyHttpClient getVolleyHttpClient() {
		return volleyHttpClient;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/** 商家令牌: 请求参数token, 也是客服的XMPP账号 */
	public String getmToken() {
		// Read from string resources on every call, so the value is fixed by the build's resources
		// rather than by runtime state.
		return getString(R.string.Token);
	}

	// ---------- 界面 ----------

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Context getXmppContext() {
		return xmppContext;
	}

	public void setXmppContext(Context xmppContext) {
		this.xmppContext = xmppContext;
	}

	public void addCurrentActivity(Activity activity) {
		// An Activity already in the list is skipped, so registering twice still needs only one
		// remove.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void addActivity(Activity activity) {
		// Same as addCurrentActivity, including the duplicate check.
		addCurrentActivity(activity);
	}

	public void remove(Activity activity) {
		// Removes one occurrence; an Activity that was never registered is ignored.
		activities.remove(activity);
	}

	/** 关闭所有界面 */
	public void finishProgram() {
		// The loop iterates over a copy, so it stays valid even if a screen's finish handling
		// calls remove on the live list.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// Cleared afterwards, so the list ends up empty even for screens that never call remove.
		activities.clear();
	}

	public int getScreenWidth() {
		// Width and height are in pixels and come from the current resources, so they reflect the
		// active configuration rather than a stored size.
		return getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	private DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	public int getTitleHeight() {
		return titleHeight;
	}

	public void setTitleHeight(int titleHeight) {
		// Only stored for other screens to read; 0 until some caller sets it.
		this.titleHeight = titleHeight;
	}

	// ---------- 主题与版本 ----------

	public ThemeStyle getThemeStyle() {
		return themeStyle;
	}

	public void setThemeStyle(ThemeStyle themeStyle) {
		this.themeStyle = themeStyle;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelId() {
		return channelId;
	}

	// ---------- 用户 ----------

	public void setUser(UserInfo user) {
		this.user = user;
		// Any change, including logging out with null, marks the menu for refresh.
		notifyMenuChange = true;
	}

	public UserInfo getUserInfo() {
		return user;
	}

	public void clearUser() {
		// Goes through setUser, so logging out also raises the menu-change flag.
		setUser(null);
	}

	/** 聊天(XMPP)登录账号, 空表示未登录 */
	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public boolean isNotifyMenuChange() {
		return notifyMenuChange;
	}

	public void setNotifyMenuChange(boolean notifyMenuChange) {
		this.notifyMenuChange = notifyMenuChange;
	}

	public boolean isNetworkEnable() {
		return networkEnable;
	}

	public void setNetworkEnable(boolean networkEnable) {
		this.networkEnable = networkEnable;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	// ---------- 分类与轮播 ----------

	/**
	 * 按位置把分类分到主分类、侧栏、底部和推荐
	 */
	public void resolveCategory(List<Category> list) {
		// All four lists are cleared first, so a null or empty input leaves them empty rather than
		// holding stale entries.
		generalCates.clear();
		sideCates.clear();
		footCates.clear();
		recommendCates.clear();
		if (list == null) {
			return;
		}
		for (Category category : list) {
			String position = category.getPosition();
			// The constant is on the left of equals, so a null position never throws and falls
			// through to the general list; for example, positions "side", null and "top" put one
			// item in sideCates and two in generalCates.
			if (Category.POSITION_SIDE.equals(position)) {
				sideCates.add(category);
			} else if (Category.POSITION_FOOT.equals(position)) {
				footCates.add(category);
			} else if (Category.POSITION_RECOMMEND.equals(position)) {
				recommendCates.add(category);
			} else {
				generalCates.add(category);
			}
		}
	}

	public List<Category> getGeneralCates() {
		// Returns the live list, not a copy; the next resolveCategory changes what callers already
		// hold.
		return generalCates;
	}

	public List<Category> getSideCates() {
		return sideCates;
	}

	public List<Category> getFootCates() {
		return footCates;
	}

	public List<Category> getRecommendCates() {
		return recommendCates;
	}

	public List<Banner> getBanner() {
		return banner;
	}

	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}

	public List<BannerTwo> getBannerTwo() {
		return bannerTwo;
	}

	public void setBannerTwo(List<BannerTwo> bannerTwo) {
		this.bannerTwo = bannerTwo;
	}

	public CategoryListTwo getCategoryListTwo() {
		return categoryListTwo;
	}

	public void setCategoryListTwo(CategoryListTwo categoryListTwo) {
		this.categoryListTwo = categoryListTwo;
	}

	// ---------- 账户 ----------

	public List<RechargeActivity> getRechargeActivity() {
		return rechargeActivity;
	}

	public void setRechargeActivity(List<RechargeActivity> rechargeActivity) {
		this.rechargeActivity = rechargeActivity;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getMincash() {
		return mincash;
	}

	public void setMincash(double mincash) {
		this.mincash = mincash;
	}

	public boolean isRefreshIntegral() {
		return refreshIntegral;
	}

	public void setRefreshIntegral(boolean refreshIntegral) {
		this.refreshIntegral = refreshIntegral;
	}

	public Context getOrderContext() {
		return orderContext;
	}

	public void setOrderContext(Context orderContext) {
		this.orderContext = orderContext;
	}
}
