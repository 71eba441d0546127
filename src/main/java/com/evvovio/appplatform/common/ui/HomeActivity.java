/*
 * Builds the home screen. A MenuDrawer overlay holds the home content and a side menu list, and
 * the home content is a fragment chosen by the theme's home style. templateName looks that style
 * up in TEMPLATES to get a class name under FRAGMENT_PACKAGE and falls back to DEFAULT_TEMPLATE.
 * The static instance lets exit close the open home screen from anywhere. setSwitchSlider and
 * notifyActivityChange are public hooks that change the drawer swipe and refill the side menu.
 */
package com.evvovio.appplatform.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.adapter.SideMenuAdapter;
import com.evvovio.zgyjsp.R;

import net.simonvt.menudrawer.MenuDrawer;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页: 标题栏、主题首页样式对应的模板和侧栏分类菜单
 */
public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The prefix joined to each template's simple name. The result must be a fully qualified
	 * Fragment class name, because Class.forName and Fragment.instantiate load the class by that
	 * name.
	 */
	private static final String FRAGMENT_PACKAGE = "com.evvovio.appplatform.common.ui.fragment.";

	/** 首页样式(AppGrobalVars的HOMESTYLE_*)对应的模板 */
	private static final Map<String, String> TEMPLATES = new HashMap<String, String>();

	/** 没有主题或样式没有模板时的首页 */
	private static final String DEFAULT_TEMPLATE = "HomeTemplateColumnFragment";

	static {
		// Several styles share one template; for example, the six keys from HOMESTYL_EPORTAL_CUBE
		// to HOMESTYL_EPORTAL_DIALOG all map to HomeTemplateCompanySlideFragment, and
		// HOMESTYLE_COLUMN_LISTVIEW maps to the same class as DEFAULT_TEMPLATE. If two style
		// constants have equal values, the later put replaces the earlier one.
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_DOUBLE_ROW, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_DIAGONAL_GRIDVIEW, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_GRAPHIC_MIXED, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_INTRODUCTION_GRIDVIEW, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_SLIDING_GRIDVIEW, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_CUBE_GRID, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_TWO_ROW_GRID, "HomeTemplateCommonGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_FULL_IMAGE, "HomeTemplateFullscreenImageGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_TEXT_SEMITRANSPARENT, "HomeTemplateTextSemitransparentGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_FULL_SEMITRANSPARENT, "HomeTemplateFullSemitransparentGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_LEFT_LISTVIEW, "HomeTemplateLeftListFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_SEMITRANSPARENT_GRIDVIEW, "HomeTemplateSemitransparentFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_GRIDVIEW_MIXED, "HomeTemplateMashupFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_FLOAT_SQUARE, "HomeTemplateFloatGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_CUSTOM_LIST, "HomeTemplateCustomListFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_COLUMN_LISTVIEW, "HomeTemplateColumnFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_PARALLEL_GRAPH, "HomeTemplateParallelGraphFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_SUDOKU, "HomeTemplateFullGridFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_VERTICAL_TABLE, "HomeTemplateVerticalTableFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_SHOP_CLASSSIFY, "HomeTemplateShopClassifyFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_EPORTAL_CUBE, "HomeTemplateCompanySlideFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_ERORTAL_BANNER, "HomeTemplateCompanySlideFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_EPORTAL_GRIDLISTVIEW, "HomeTemplateCompanySlideFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_EPORTAL_GRID, "HomeTemplateCompanySlideFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_EPORTAL_LIST, "HomeTemplateCompanySlideFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_EPORTAL_DIALOG, "HomeTemplateCompanySlideFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYL_EPORTAL_GENERAL, "HomeTemplateCompanyGeneral");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_TWO_A, "HomeTemplateTwoAMixedFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_CAR_FIXED, "HomeTemplateCarFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_CAR_GRIDVIEW, "HomeTemplateCarFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_COLOR_MIXED, "HomeTemplateColorMixedFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_GRID_PICTURE, "HomeTemplateGridPictureFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_IMAGE_CUBE, "HomeTemplateImageCubeFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_NEWS_LISTVIEW, "HomeTemplateNewsListFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_MALL_LISTVIEW, "HomeTemplateShopFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_FULL_GRID_CUBE, "HomeTemplateFullGridCubeFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_NORMAL_GRIDVIEW, "HomeTemplateOrdinaryGridViewFragment");
		TEMPLATES.put(AppGrobalVars.HOMESTYLE_CUSTOM_CUBE, "HomeTemplateCustomCubeFragment");
		TEMPLATES.put(AppGrobalVars.HOME_GRIDCATE_RCMD, "HomeTemplateCateRecommGoods");
		TEMPLATES.put(AppGrobalVars.HOME_LISTCATE_RCMD, "HomeTemplateHomeListcateRcmdFragment");
		TEMPLATES.put(AppGrobalVars.HOME_MIXEDLISTGRID_RCMD, "HomeTemplateHomemallRecommGoodsFragment");
		TEMPLATES.put(AppGrobalVars.HOME_BINDCHILD_CATELIST, "HomeTemplateCateAndChild");
		TEMPLATES.put(AppGrobalVars.HOME_GRIDCUBECATE_RCMD, "HomeTemplateBindCombinationCategorysFragment");
	}

	/**
	 * The last created home activity, or null. Because it is static it outlives one screen, so
	 * exit and onDestroy are the places that clear it.
	 */
	private static HomeActivity instance;

	/** 标题栏的商品搜索按钮和搜索框 */
	public View shopSearch;
	public EditText searchContext;

	private MenuDrawer menuDrawer;
	private ListView sideList;

	/**
	 * 关闭首页(可能没有打开过)
	 */
	public static void exit() {
		// After exit sets instance to null, the later onDestroy of that activity sees that
		// instance is not this and leaves the field alone.
		if (instance != null) {
			instance.finish();
			instance = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MenuDrawer.attach and setContentView run before super.onCreate, so the drawer layout is
		// already the content when BaseActivity's onCreate runs. Keep this order when moving
		// lines.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY);
		menuDrawer.setContentView(R.layout.activity_home);
		View menu = LayoutInflater.from(this).inflate(R.layout.menu_left, null);
		menuDrawer.setMenuView(menu);
		// The menu width is two thirds of the screen, with the integer division done first. For
		// example, 1080 / 3 * 2 = 720, while 1000 / 3 * 2 = 666 rather than 667.
		menuDrawer.setMenuSize(BaseApplication.getInstance().getScreenWidth() / 3 * 2);
		menuDrawer.setDropShadowEnabled(false);
		super.onCreate(savedInstanceState);
		instance = this;

		setTitleText(R.string.AppName);
		setImg(R.drawable.slider_btn);
		setMenu();
		setSearch();
		shopSearch = $(R.id.shop_search);
		searchContext = $(R.id.search_context);
		// The side list is inside the inflated menu view, not the activity content, so it is
		// looked up through menu.
		sideList = (ListView) menu.findViewById(R.id.list_menu);
		sideList.setOnItemClickListener(this);

		// The fragment is added only on first creation. After recreation the fragment manager
		// restores the earlier fragment, and adding one again would put a second template into
		// home_content.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.home_content, Fragment.instantiate(this, templateName()))
					.commit();
		}
	}

	/**
	 * 主题的首页样式对应的模板类名
	 */
	private String templateName() {
		// Class.forName only checks that the mapped class exists; if it is absent, or the style
		// has no entry, the default is used. For example, a null theme style gives template null,
		// so the result is FRAGMENT_PACKAGE plus HomeTemplateColumnFragment.
		ThemeStyle themeStyle = BaseApplication.getInstance().getThemeStyle();
		String template = themeStyle == null ? null : TEMPLATES.get(themeStyle.getHomeStyle());
		try {
			if (template != null) {
				Class.forName(FRAGMENT_PACKAGE + template);
				return FRAGMENT_PACKAGE + template;
			}
		} catch (ClassNotFoundException e) {
			// 该样式的模板不在本应用中
		}
		return FRAGMENT_PACKAGE + DEFAULT_TEMPLATE;
	}

	/**
	 * 模板的轮播图在第一页时才允许滑出侧栏, 其余时候滑动用来翻页
	 */
	public void setSwitchSlider(boolean enable) {
		// Bezel mode opens the menu with a swipe from the screen edge. TOUCH_MODE_NONE turns
		// drawer swiping off, so horizontal drags go to the page content.
		menuDrawer.setTouchMode(enable ? MenuDrawer.TOUCH_MODE_BEZEL : MenuDrawer.TOUCH_MODE_NONE);
	}

	/**
	 * 模板取到新的分类后重建侧栏菜单
	 */
	public void notifyActivityChange() {
		// Each call builds a new adapter from the application's current side categories and image
		// loader.
		sideList.setAdapter(new SideMenuAdapter(this,
				BaseApplication.getInstance().getSideCates(),
				BaseApplication.getInstance().getImageLoader()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The drawer is closed first, and then the tapped Category is passed to itemSwitchTag.
		menuDrawer.closeMenu();
		itemSwitchTag((Category) parent.getItemAtPosition(position));
	}

	@Override
	public void onClick(View v) {
		// btn_title toggles the side menu; every other click id goes to BaseActivity.onClick.
		if (v.getId() == R.id.btn_title) {
			menuDrawer.toggleMenu();
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onDestroy() {
		// The static field is cleared only while it still refers to this activity, so destroying
		// an older home activity does not drop a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
