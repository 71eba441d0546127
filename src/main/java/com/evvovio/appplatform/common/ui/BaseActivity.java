/*
 * Provides a shared title bar and pop-up menu for the activities that extend it. onCreate
 * registers the activity as the application's current context and then binds the title views from
 * whatever layout is already set, so a subclass must call setContentView before super.onCreate;
 * without a common_title_layout every title field stays null and the setters below cannot be used.
 * Subclasses then switch on parts of the bar with setLeftButton, setSearch, setMenu and the title
 * setters. The menu is built on its first tap, its items chosen by pageState and login state, and
 * item ids are dispatched by itemClicklistener; onResume rebuilds the items and onPause dismisses
 * the menu.
 */
package com.evvovio.appplatform.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.zgyjsp.R;

public class BaseActivity extends AlertActivity implements View.OnClickListener {


	/**
	 * Page state passed to setMenu for article pages; it swaps the menu to collect, review and
	 * share items, all of which rely on menuCallBack.
	 */
	protected static final int ARTICLE_DETAIL = 1;

	/**
	 * Default page state, in which the menu shows account items chosen by login state.
	 */
	final private static int NORMAL = 0;

	private RelativeLayout mTopLayout;

	private Button mBack;

	private ImageView mSearch;

	private TextView mTitleText;

	private TextView mTitleRightText;

	private ImageView mMenu;
	
    private RelativeLayout searchLayout;

	protected ImageView titleImg;
	
	private HomePopMenu popmenu;
	/**
	 * Width in pixels given to HomePopMenu; it is read only when the menu is first built, so a
	 * later change does not affect a menu that already exists.
	 */
	private int menuWidth;
	private int pageState = NORMAL;

	/**
	 * Must be set before the menu is built or resumed while pageState is ARTICLE_DETAIL, because
	 * the article item list and items 9 to 11 call it.
	 */
	public ChildMenuDoCallBack menuCallBack;
	private ThemeStyle themeStyle;
	
	private ImageView logo;
	
	/**
	 * Makes the logo visible as a side effect before returning it; logo is null when the layout
	 * has no common title bar.
	 */
	public ImageView getLogo(){
		logo.setVisibility(View.VISIBLE);
		return logo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every create, so the most recently created activity is the one registered.
		BaseApplication.getInstance().setmContext(this);
		initCommonView();
	}
	
	/**
	 * 下拉项对应的具体功能
	 */
	private final AdapterView.OnItemClickListener itemClicklistener = new AdapterView.OnItemClickListener() {

		// Dispatches on the item id set by the item-list builders, not on position: 1 register, 2
		// login, 3 user centre, 5 password, 6 QR scan and 7 search each open an activity by class
		// name, and 9 to 11 go to menuCallBack. Each intent is started only when intentEPortal
		// returned one that resolves to a component.
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			HomePopMenu.ItemBean tag = (HomePopMenu.ItemBean) parent.getItemAtPosition(position);
			switch (tag.getItemId()) {
			case 2:
				Intent intent = Utils.intentEPortal(
						BaseActivity.this,
						"com.evvovio.appplatform.common.ui.UserLogin");
				if(intent != null && intent.getComponent() != null) {
					startActivity(intent);
				}
				break;
			case 1:
				intent = Utils
						.intentEPortal(
								BaseActivity.this,
								"com.evvovio.appplatform.common.ui.UserRegistActivity");
				if(intent != null && intent.getComponent() != null){
					startActivity(intent);
				}
				break;
			case 3:
				intent = Utils
						.intentEPortal(
								BaseActivity.this,
								"com.evvovio.appplatform.common.ui.UserCenterActivity");
				if(intent != null && intent.getComponent() != null){
					startActivity(intent);
				}
				break;
			case 7:
				intent = Utils
						.intentEPortal(
								BaseActivity.this,
								"com.evvovio.appplatform.common.ui.SearchActivity");
				if(intent != null && intent.getComponent() != null) {
					startActivity(intent);
				}
				break;
			case 5:
				intent = Utils
						.intentEPortal(
								BaseActivity.this,
								"com.evvovio.appplatform.common.ui.SetPasswordActivity");
				if(intent != null && intent.getComponent() != null) {
					startActivity(intent);
				}
				break;
			case 6:
				intent = Utils
						.intentEPortal(
								BaseActivity.this,
								"com.evvovio.appplatform.common.ui.CaptureActivity");
				if(intent != null && intent.getComponent() != null) {
					startActivity(intent);
				}
				break;
			case 9:
				menuCallBack.collectArticle();
				break;
			case 10:
				menuCallBack.showAssociatedView();
				break;
			case 11:
				menuCallBack.shareArticle();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Binds the title views only when the layout contains common_title_layout, then applies the
	 * theme's title background and font colours; each colour is applied independently, and only
	 * when the theme exists and that colour string is non-empty.
	 */
	public void initCommonView() {
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		
		mTopLayout = (RelativeLayout) findViewById(R.id.common_title_layout);
		if (null != mTopLayout) {
			mTitleText = (TextView) findViewById(R.id.tv_title);
			mBack = (Button) findViewById(R.id.btn_title_left);
			mSearch = (ImageView) findViewById(R.id.btn_title_search);
			mTitleRightText = (TextView) findViewById(R.id.tv_title_right);
			mMenu = (ImageView) findViewById(R.id.menu);
			titleImg = (ImageView) findViewById(R.id.btn_title);
			logo = (ImageView) findViewById(R.id.logo);
			menuWidth = getResources().getDimensionPixelSize(R.dimen.popmenu_width);
			
			searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
			menuWidth = getResources().getDimensionPixelSize(
					R.dimen.popmenu_width);
			
			if (themeStyle!=null&&!TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
				mTopLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle.getTitlebgcolor()));
			}
			if (themeStyle!=null&&!TextUtils.isEmpty(themeStyle.getTitlefontcolor())) {
				mTitleText.setTextColor(Utils.getSimpleColor(themeStyle.getTitlefontcolor()));
				mTitleRightText.setTextColor(Utils.getSimpleColor(themeStyle.getTitlefontcolor()));
			}
		}
	}

	/**
	 * Also makes the title visible, so it works after hideTitleText.
	 */
	public void setTitleText(String text) {
		mTitleText.setText(text);
		mTitleText.setVisibility(View.VISIBLE);
	}
	
	public void setTitleText(int resId) {
		setTitleText(getString(resId));
	}

	/**
	 * 隐藏标题
	 */
	public void hideTitleText() {
		mTitleText.setVisibility(View.GONE);
	}

	public void setLeftButton() {
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
	}
	
	/**
	 * 设置标题返回按钮响应
	 */
	public void setSearchListener(View.OnClickListener listener){
		// Shows the back button; a null listener falls back to this activity, whose onClick hides
		// the keyboard and finishes.
		mBack.setVisibility(View.VISIBLE);
		if(listener==null){
			mBack.setOnClickListener(this);
		}else{
			mBack.setOnClickListener(listener);
		}
	}
	
	public void goneSearch() {
		mSearch.setVisibility(View.GONE);
		// Swaps the search icon for the inline search layout.
		searchLayout.setVisibility(View.VISIBLE);
	}

	public void setSearch() {
		mSearch.setVisibility(View.VISIBLE);
		mSearch.setOnClickListener(this);
	}

	public void setTitleRightText(int resId) {
		setTitleRightText(getString(resId));
	}
	
	public void setTitleRightText(String text) {
		mTitleRightText.setText(text);
		// Clicks on the right-hand text reach onClick, which has no case for its id, so they do
		// nothing there unless a subclass overrides onClick.
		mTitleRightText.setOnClickListener(this);
		mTitleRightText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化空白页面
	 */
	public void initUnexpectedLayout(FrameLayout pager, int imgId, String text) {
		// Looks up each view by its primary id and falls back to the _copy id, so the method works
		// with either variant of the empty-page layout; the pager is shown only after both views
		// are filled.
		ImageView img = (ImageView) pager.findViewById(R.id.empty_img);
		if (null == img) {
			img = (ImageView) pager.findViewById(R.id.empty_img_copy);
			img.setImageResource(imgId);
		} else {
			img.setImageResource(imgId);
		}
		TextView textView = (TextView) pager.findViewById(R.id.empty_title);
		if (null == textView) {
			textView = (TextView) pager.findViewById(R.id.empty_title_copy);
			textView.setText(text);
		} else {
			textView.setText(text);
		}
		pager.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.menu:
			showPopMenu();
			break;
		case R.id.btn_title_search:
			Intent intent = Utils.intentEPortal(
					BaseActivity.this,
					"com.evvovio.appplatform.common.ui.SearchActivity");
			if(intent != null && intent.getComponent() != null) {
				startActivity(intent);
			}
			break;
		case R.id.btn_title_left:
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard only when an input method is active and some view has focus,
			// since hideSoftInputFromWindow needs that view's window token; the activity finishes
			// either way.
			boolean isOpen = imm.isActive();
			View v1 = getCurrentFocus();
			if (null != v1 && isOpen) {
				imm.hideSoftInputFromWindow(v1.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		default:
			break;
		}
	}

	public void showPopMenu() {
		// The menu is built once, and its items are chosen here only on the first show; after that
		// they are rebuilt only in onResume, so a change of pageState or login takes effect from
		// the next resume.
		if (popmenu == null) {
			// This is the horizontal centre of the menu button in parent coordinates: right=700 and
			// width=60 give 670.
			int menuCenterX = mMenu.getRight() - (mMenu.getWidth() / 2);
			popmenu = new HomePopMenu(this, menuWidth, menuCenterX);
			if (ARTICLE_DETAIL == pageState) {
				setArticleDetailItemList();
			} else {
				if (BaseApplication.getInstance().getUserInfo() == null) {
					setNotLogonItemList();
				} else {
					setHaveLogonItemList();
				}
			}
			popmenu.setOnItemClickListener(itemClicklistener);
		}
		// Anchors the drop-down below the whole title bar.
		popmenu.showAsDropDown(mTopLayout);
	}

	/**
	 * 未登陆下拉项
	 */
	private void setNotLogonItemList() {
		// Item ids here must match the cases in itemClicklistener.
		HomePopMenu.ItemBean[] itemList = {
				popmenu.new ItemBean(1,R.drawable.registration,getString(R.string.register)),
				popmenu.new ItemBean(2,R.drawable.cipher,getString(R.string.login)),
				popmenu.new ItemBean(6,R.drawable.menu_qrcode,getString(R.string.qr_scan)),
				popmenu.new ItemBean(7,R.drawable.title_search,getString(R.string.hotel_search))};
		popmenu.setItemList(itemList);
	}

	/**
	 * 已登陆下拉项
	 */
	private void setHaveLogonItemList() {
		HomePopMenu.ItemBean[] itemList = {
				popmenu.new ItemBean(3,R.drawable.registration,getString(R.string.usercenter)),
				popmenu.new ItemBean(5,R.drawable.midifypwd,getString(R.string.center_modify)),
				popmenu.new ItemBean(6,R.drawable.menu_qrcode,getString(R.string.qr_scan)),
				popmenu.new ItemBean(7,R.drawable.title_search,getString(R.string.hotel_search))};
		popmenu.setItemList(itemList);
	}

	/**
	 * 文章点详界面下拉项
	 */
	private void setArticleDetailItemList() {
		// reflushCollect selects the collect icon: true gives store_show, false gives
		// store_cancel.
		boolean reflush = menuCallBack.reflushCollect();
		HomePopMenu.ItemBean[] itemList = {
				popmenu.new ItemBean(9,reflush?R.drawable.store_show:R.drawable.store_cancel,getResources().getString(R.string.article_menu_collect)),
				popmenu.new ItemBean(10,R.drawable.btn_article_detail_review,getResources().getString(R.string.article_menu_review)),
				popmenu.new ItemBean(11,R.drawable.btn_share,getResources().getString(R.string.article_menu_share))};
		popmenu.setItemList(itemList);
	}

	/**
	 * 更改图标
	 */
	public void setMenuItemIcon(int menuId, int resId) {
		// Does nothing before the menu is first built; every item with a matching id gets the new
		// icon, and the list is set again so the menu picks up the change.
		if (popmenu != null) {
			HomePopMenu.ItemBean[] items = popmenu.getItemList();
			int length = items.length;
			for (int i = 0; i < length; i++) {
				HomePopMenu.ItemBean tag = items[i];
				if(tag.getItemId() == menuId){
					tag.setResId(resId);
				}
			}
			popmenu.setItemList(items);
		}
	}


	public void setMenu() {
		mMenu.setVisibility(View.VISIBLE);
		mMenu.setOnClickListener(this);
		// Resets to the normal page state but leaves menuWidth unchanged.
		pageState = NORMAL;
	}
	
	public void setMenu(int pageState, int menuWidth) {
		mMenu.setVisibility(View.VISIBLE);
		mMenu.setOnClickListener(this);
		this.pageState = pageState;
		// On article pages the button is resized to wrap its new icon.
		if (this.pageState == ARTICLE_DETAIL ) {
			ViewGroup.LayoutParams lp = mMenu.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			mMenu.setLayoutParams(lp);
			mMenu.setImageResource(R.drawable.usercenter_bgsetting);
		}
		this.menuWidth = menuWidth;
	}
	
	/**
	 * 隐藏标题右侧文字
	 */
	public void hideTitleRight() {
		mTitleRightText.setVisibility(View.GONE);
	}

	public void hideArticleMenu() {
		mMenu.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds items only once a menu exists. Article items are rebuilt on every resume so the
		// collect icon reflects the current state, while account items are rebuilt only when the
		// application flags a menu change.
		if (null != popmenu) {
			if (ARTICLE_DETAIL == pageState) {
				setArticleDetailItemList();
			} else if (BaseApplication.getInstance().isNotifyMenuChange()) {
				if (BaseApplication.getInstance().getUserInfo() == null) {
					setNotLogonItemList();
				} else {
					setHaveLogonItemList();
				}
				popmenu.refreshData();
			}
		}
	}

	@Override
	protected void onPause() {
		// Dismisses any open menu before the activity pauses.
		if (null != popmenu) {
			popmenu.dismiss();
		}
		super.onPause();
	}
	
	/**
	 * 隐藏标题图片
	 */
	public void hideImg(){
		titleImg.setVisibility(View.GONE);
	}
	
	public void setImg(int resId){
		titleImg.setVisibility(View.VISIBLE);
		// Clicks on this image reach onClick, which has no case for btn_title.
		titleImg.setOnClickListener(this);
		titleImg.setImageResource(resId);
	}
	/**
	 * Implemented for pages using ARTICLE_DETAIL; reflushCollect returns the flag that picks the
	 * collect icon.
	 */
	public interface ChildMenuDoCallBack {
		void collectArticle();

		void shareArticle();

		void showAssociatedView();

		boolean reflushCollect();
	}

	public RelativeLayout getmTopLayout() {
		return mTopLayout;
	}

	/**
	 * 用于控制标签的跳转
	 */
	public void itemSwitchTag(Category category) {
		// A null category is ignored, and the intent from AppConfig is started only when it
		// resolves to a component.
		if(category != null) {
			Intent intent = AppConfig.intentConfig(category, this);
			if(intent != null && intent.getComponent() != null) {
				startActivity(intent);
			}
		}
	}

}
