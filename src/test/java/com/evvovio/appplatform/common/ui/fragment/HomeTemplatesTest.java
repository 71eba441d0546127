/*
 * Robolectric tests that open the home screen under each home style and check that the chosen
 * template fragment lays out the server's categories, shows the three-slide banner and sends a tap
 * to the intent AppConfig.intentConfig builds for the tapped category. Shared checks live in
 * static helpers: assertBanner reads the banner pager and its title, assertTapRoutes compares what
 * the home started with AppConfig's intent, and tapItem and row reach the view to tap. Tests that
 * need other data edit the shared server data (slides, categories, the theme's controlChangeAuto)
 * before calling home, since the template reads it when it opens. The recreated-view tests check
 * the banner again after the template's view is rebuilt.
 */
package com.evvovio.appplatform.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.adapter.CubeGridAdapter;
import com.evvovio.appplatform.common.ui.adapter.DiagonalAdapter;
import com.evvovio.appplatform.common.ui.adapter.DoubleRowAdapter;
import com.evvovio.appplatform.common.ui.adapter.GraphicMixedAdapter;
import com.evvovio.appplatform.common.ui.adapter.IntroductionAdapter;
import com.evvovio.appplatform.common.ui.adapter.SlidingAdapter;
import com.evvovio.appplatform.common.ui.adapter.TwoRowGridAdapter;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.zgyjsp.R;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each category template, chosen by the theme's home style, opens from the start screen, shows
 * the server's categories (and its banner where it has one), and a category tap goes through AppConfig.
 */
public class HomeTemplatesTest extends AppTestCase {


	/** The banner shows the server's slides and the title follows the page. */
	private static void assertBanner(HomeActivity home) {
		ViewPager pager = home.findViewById(R.id.list_banner_viewpager);
		TextView title = home.findViewById(R.id.list_banner_title);
		// Three pages only when the server holds three slides; a test that removed slides must not
		// call this.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("新品上市", title.getText().toString());
		// Moving to the last page must update the title at once, with no looper step between.
		pager.setCurrentItem(2);
		assertEquals("会员专享", title.getText().toString());
	}

	/**
	 * The tap reaches the template's listener, and the home starts what AppConfig gives for the
	 * category; while that screen is not in the app yet, AppConfig's intent has no component and
	 * nothing starts.
	 */
	private static void assertTapRoutes(HomeActivity home, BooleanSupplier tap, String name) {
		// The category is found by the name's index in CATES, so the application's general
		// category list must be in CATES order; a name not in CATES gives index -1 and get throws.
		Category category = BaseApplication.getInstance().getGeneralCates().get(CATES.indexOf(name));
		// Built before the tap from the same category and activity, so it is the intent the
		// template should have started.
		Intent expected = AppConfig.intentConfig(category, home);
		// Both performClick and performItemClick return false when no listener is set, so this
		// fails if the template left the view unwired.
		assertTrue(tap.getAsBoolean());
		// getNextStartedActivity takes the oldest recorded start and removes it, so each call sees
		// the start from its own tap only if nothing else started in between.
		Intent started = shadowOf(home).getNextStartedActivity();
		// No component means AppConfig found no screen for this category, and the home must then
		// start nothing at all.
		if (expected.getComponent() == null) {
			assertNull(started);
		} else {
			// filterEquals compares action, data, type, class and categories but not extras, so
			// the parentname extra is checked on its own.
			assertTrue(expected.filterEquals(started));
			assertEquals(name, started.getStringExtra("parentname"));
		}
	}

	/**
	 * getChildAt counts only the attached children, so the position is shifted by the first
	 * visible one: position 11 with first visible 3 taps child 8; the id passed is the position
	 * itself.
	 */
	private static boolean tapItem(AdapterView<?> list, int position) {
		return list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				position);
	}

	/** The index-th row that the template added to the container. */
	private static View row(HomeActivity home, int container, int index) {
		// The container must be a ViewGroup; index counts the rows the template added, in order.
		return ((ViewGroup) home.findViewById(container)).getChildAt(index);
	}

	/** The common grid lays out and fills its grid by the style. */
	private void commonGrid(String homeStyle, int columns, Class<?> adapter) {
		// Every one of these styles uses the same fragment class; only column count and adapter
		// class tell them apart.
		HomeActivity home = home(homeStyle, HomeTemplateCommonGridFragment.class, "产品展示");
		GridView grid = home.findViewById(R.id.gridView);
		assertEquals(columns, grid.getNumColumns());
		// assertSame on the class means the exact adapter class; a subclass would fail.
		assertSame(adapter, grid.getAdapter().getClass());
		assertEquals(CATES, texts(grid));
		assertBanner(home);
		// Since the grid was just shown to list CATES in order, position 2 is the third category,
		// which must be 砸金蛋.
		assertTapRoutes(home, () -> tapItem(grid, 2), "砸金蛋");
	}

	@Test
	public void commonGridDoubleRow() {
		commonGrid(AppGrobalVars.HOMESTYLE_DOUBLE_ROW, 2, DoubleRowAdapter.class);
	}

	@Test
	public void commonGridDiagonal() {
		commonGrid(AppGrobalVars.HOMESTYLE_DIAGONAL_GRIDVIEW, 2, DiagonalAdapter.class);
	}

	@Test
	public void commonGridGraphicMixed() {
		commonGrid(AppGrobalVars.HOMESTYLE_GRAPHIC_MIXED, 3, GraphicMixedAdapter.class);
	}

	@Test
	public void commonGridIntroduction() {
		commonGrid(AppGrobalVars.HOMESTYLE_INTRODUCTION_GRIDVIEW, 2, IntroductionAdapter.class);
	}

	@Test
	public void commonGridSliding() {
		commonGrid(AppGrobalVars.HOMESTYLE_SLIDING_GRIDVIEW, 3, SlidingAdapter.class);
	}

	@Test
	public void commonGridCube() {
		commonGrid(AppGrobalVars.HOMESTYLE_CUBE_GRID, 3, CubeGridAdapter.class);
	}

	@Test
	public void commonGridTwoRow() {
		commonGrid(AppGrobalVars.HOMESTYL_TWO_ROW_GRID, 2, TwoRowGridAdapter.class);
	}

	@Test
	public void fullGridShowsNineCells() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_SUDOKU, HomeTemplateFullGridFragment.class, "大转盘");
		// The first text under home_layout comes before the nine cells and is skipped; texts 1 to
		// 9 must be the first nine categories.
		assertEquals(CATES.subList(0, 9), texts(home.findViewById(R.id.home_layout)).subList(1, 10));
		assertBanner(home);
		// The right cell of the third row of nine; it must carry 大转盘.
		View cell = home.findViewById(R.id.category_layout_three).findViewById(R.id.item_cate_right);
		assertTapRoutes(home, cell::performClick, "大转盘");
	}

	@Test
	public void colorMixedShowsTiles() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_COLOR_MIXED, HomeTemplateColorMixedFragment.class, "产品展示");
		assertEquals(CATES, texts(home.findViewById(R.id.category_layout)));
		assertBanner(home);
		View tile = row(home, R.id.category_layout, 1).findViewById(R.id.two_cloumn_left);
		assertTapRoutes(home, tile::performClick, "招商加盟");
	}

	@Test
	public void carShowsButtonsColumnsLogoAndGrid() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_CAR_FIXED, HomeTemplateCarFragment.class, "产品展示");
		// The car template spreads categories over buttons, columns and a grid, so only presence
		// is checked, not order.
		List<String> shown = texts(home.findViewById(R.id.home_layout));
		assertTrue(shown.containsAll(CATES));
		assertEquals(View.VISIBLE, home.findViewById(R.id.call).getVisibility());
		assertBanner(home);
		// Three tap paths are checked in turn: a button, a column and a grid item at position 3.
		assertTapRoutes(home, home.findViewById(R.id.btn_colnumtwo)::performClick, "优惠券");
		assertTapRoutes(home, home.findViewById(R.id.colnumone)::performClick, "限时抢购");
		assertTapRoutes(home, () -> tapItem(home.findViewById(R.id.gridview), 3), "产品展示");
	}

	@Test
	public void carWithoutSlidesHidesTheBanner() {
		// With no slides in the reply, the banner frame fl must be GONE.
		server.data().remove("slides");
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_CAR_FIXED, HomeTemplateCarFragment.class, "产品展示");
		assertEquals(View.GONE, home.findViewById(R.id.fl).getVisibility());
	}

	@Test
	public void carHidesTheCachedButtonsAndColumnsOfCategoriesNowGone() {
		// The first opening lets the application hold the full category list before the server is
		// cut to three.
		home(AppGrobalVars.HOMESTYLE_CAR_FIXED, HomeTemplateCarFragment.class, "产品展示");
		keepGeneral(3);
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_CAR_FIXED, HomeTemplateCarFragment.class, "新品推荐");
		// The second home may draw from the earlier full list first, so the test waits until the
		// reply has cut the application's list to three before checking what is hidden.
		waitFor(() -> BaseApplication.getInstance().getGeneralCates().size() == 3);
		assertEquals(View.GONE, home.findViewById(R.id.btn_colnumfour).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.colnumone).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.gridview).getVisibility());
	}

	@Test
	public void carBannerAfterViewRecreation() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_CAR_FIXED, HomeTemplateCarFragment.class, "产品展示");
	}

	@Test
	public void gridPictureBannerAfterViewRecreation() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_GRID_PICTURE, HomeTemplateGridPictureFragment.class, "产品展示");
	}

	@Test
	public void mashupBannerAfterViewRecreation() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_GRIDVIEW_MIXED, HomeTemplateMashupFragment.class, "产品展示");
	}

	/** The server keeps only its first n general categories. */
	private static void keepGeneral(int n) {
		// Walking backwards keeps the indexes not yet visited in place when an entry is removed.
		JsonArray categories = server.data().getAsJsonArray("categories");
		for (int i = categories.size() - 1; i >= 0; i--) {
			// Names not in CATES give -1, which is below any n, so those categories are kept; only
			// general categories from index n on are dropped.
			if (CATES.indexOf(categories.get(i).getAsJsonObject().get("cateName").getAsString()) >= n) {
				categories.remove(i);
			}
		}
	}

	@Test
	public void gridPictureWithFiveCategoriesLeavesTheOtherTilesEmpty() {
		keepGeneral(5);
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_GRID_PICTURE, HomeTemplateGridPictureFragment.class, "限时抢购");
		// With five categories the sixth tile gets empty text and no click listener.
		assertEquals("", ((TextView) home.findViewById(R.id.colnum6_tv)).getText().toString());
		assertFalse(home.findViewById(R.id.colnum6).hasOnClickListeners());
		assertTapRoutes(home, home.findViewById(R.id.colnum5)::performClick, "限时抢购");
	}

	@Test
	public void gridPictureShowsEightTilesAndTheRestInTheGrid() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_GRID_PICTURE, HomeTemplateGridPictureFragment.class, "产品展示");
		assertEquals("刮刮卡", ((TextView) home.findViewById(R.id.colnum8_tv)).getText().toString());
		// The first eight go to the tiles, so the grid holds CATES from index 8 up to 11 and its
		// position 0 is 大转盘.
		assertEquals(CATES.subList(8, 12), texts(home.findViewById(R.id.gridView)));
		assertBanner(home);
		assertTapRoutes(home, home.findViewById(R.id.colnum8)::performClick, "刮刮卡");
		assertTapRoutes(home, () -> tapItem(home.findViewById(R.id.gridView), 0), "大转盘");
	}

	@Test
	public void ordinaryGridShowsAllCategories() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_NORMAL_GRIDVIEW, HomeTemplateOrdinaryGridViewFragment.class, "产品展示");
		GridView grid = home.findViewById(R.id.gridView);
		assertEquals(CATES, texts(grid));
		assertBanner(home);
		// Position 11 is the last grid item and must route as 产品展示.
		assertTapRoutes(home, () -> tapItem(grid, 11), "产品展示");
	}

	@Test
	public void mashupSplitsNineTheRestAndTheLastTile() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_GRIDVIEW_MIXED, HomeTemplateMashupFragment.class, "产品展示");
		// The first grid takes nine, the second grid takes the next two, and the single wide tile
		// shows 产品展示.
		assertEquals(CATES.subList(0, 9), texts(home.findViewById(R.id.category_grid_one)));
		assertEquals(CATES.subList(9, 11), texts(home.findViewById(R.id.category_grid_two)));
		assertEquals(List.of("产品展示"), texts(home.findViewById(R.id.only)));
		assertBanner(home);
		assertTapRoutes(home, home.findViewById(R.id.only)::performClick, "产品展示");
		// Position 1 of the second grid is CATES index 10, 门店地图.
		assertTapRoutes(home, () -> tapItem(home.findViewById(R.id.category_grid_two), 1), "门店地图");
	}

	@Test
	public void mashupShowsTheTenthCategoryInTheWideTile() {
		// the last two general categories (门店地图, 产品展示) go, leaving ten
		JsonArray categories = server.data().getAsJsonArray("categories");
		for (int i = categories.size() - 1; i >= 0; i--) {
			int id = categories.get(i).getAsJsonObject().get("cateId").getAsInt();
			// cateId is compared, not the name, so this relies on those two ids in the server
			// data.
			if (id == 14 || id == 15) {
				categories.remove(i);
			}
		}
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_GRIDVIEW_MIXED, HomeTemplateMashupFragment.class, "大转盘");
		// With ten left the second grid has nothing and is GONE, and the tenth category moves into
		// the wide tile.
		assertEquals(View.GONE, home.findViewById(R.id.category_grid_two).getVisibility());
		assertEquals(List.of("品牌馆"), texts(home.findViewById(R.id.only)));
		assertTapRoutes(home, home.findViewById(R.id.only)::performClick, "品牌馆");
	}

	@Test
	public void imageCubeFillsSevenCells() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_IMAGE_CUBE, HomeTemplateImageCubeFragment.class, "秒杀专区");
		// Texts 1 to 5 under home_layout must be CATES 1 to 5; other cells are not checked.
		assertEquals(CATES.subList(1, 6), texts(home.findViewById(R.id.home_layout)).subList(1, 6));
		assertBanner(home);
		assertTapRoutes(home, home.findViewById(R.id.cube_image_right)::performClick, "团购");
		assertTapRoutes(home, home.findViewById(R.id.top_right_left)::performClick, "优惠券");
	}

	@Test
	public void imageCubeBannerInRecreatedView() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_IMAGE_CUBE, HomeTemplateImageCubeFragment.class, "秒杀专区");
	}

	@Test
	public void colorMixedBannerInRecreatedView() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_COLOR_MIXED, HomeTemplateColorMixedFragment.class, "产品展示");
	}

	@Test
	public void customCubeBannerInRecreatedView() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_CUSTOM_CUBE, HomeTemplateCustomCubeFragment.class, "产品展示");
	}

	@Test
	public void fullGridBannerInRecreatedView() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_SUDOKU, HomeTemplateFullGridFragment.class, "大转盘");
	}

	@Test
	public void ordinaryGridBannerInRecreatedView() {
		assertBannerInRecreatedView(AppGrobalVars.HOMESTYLE_NORMAL_GRIDVIEW, HomeTemplateOrdinaryGridViewFragment.class, "产品展示");
	}

	/**
	 * With a theme that has no auto-change flag, the banner shows, and shows again once the
	 * template's view is recreated (detached and attached, as on a return from the back stack) and
	 * the reply has arrived.
	 */
	private static void assertBannerInRecreatedView(String homeStyle, Class<?> template, String lastShown) {
		// Removing controlChangeAuto before the home opens gives the theme no auto-change flag.
		server.data().getAsJsonObject("theme").remove("controlChangeAuto");
		HomeActivity home = home(homeStyle, template, lastShown);
		assertBannerAfterRecreate(home, lastShown);
		assertBanner(home);
	}

	@Test
	public void customCubeShowsRowsOfThree() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_CUSTOM_CUBE, HomeTemplateCustomCubeFragment.class, "产品展示");
		assertEquals(CATES, texts(home.findViewById(R.id.category_layout)));
		assertBanner(home);
		// Rows of three: row 3, third cell is 3 × 3 + 2 = index 11, which is 产品展示.
		View last = row(home, R.id.category_layout, 3).findViewById(R.id.three_cloumn_right_right);
		assertTapRoutes(home, last::performClick, "产品展示");
	}

	@Test
	public void newsListShowsRowsOfFour() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_NEWS_LISTVIEW, HomeTemplateNewsListFragment.class, "产品展示");
		List<String> shown = texts(home.findViewById(R.id.cube_color_list));
		// The first text splits its title over two lines with a newline; then come the next four
		// category names in row order.
		assertEquals(List.of("新品\n推荐", "每周上新", "优惠券", "砸金蛋", "招商加盟"), shown.subList(0, 5));
		assertTrue(shown.containsAll(List.of("大转盘", "转出好礼", "产品展示")));
		// Each row of four has its own cell ids, so the row is chosen first: row 2's top-left cell
		// is 大转盘 and row 1's bottom-centre cell is 团购.
		assertTapRoutes(home, row(home, R.id.cube_color_list, 2).findViewById(R.id.left_top_item)::performClick, "大转盘");
		assertTapRoutes(home, row(home, R.id.cube_color_list, 1).findViewById(R.id.bottom_center_item)::performClick, "团购");
	}

	@Test
	public void parallelGraphListsCategories() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_PARALLEL_GRAPH, HomeTemplateParallelGraphFragment.class, "优惠券");
		AdapterView<?> list = home.findViewById(R.id.home_listview);
		// One entry per category in the list.
		assertEquals(CATES.size(), list.getCount());
		assertEquals(CATES.subList(0, 2), texts(list).subList(0, 2));
		assertTapRoutes(home, () -> tapItem(list, 1), "优惠券");
	}

	@Test
	public void twoAMixedAlternatesTwoAndOneCell() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_TWO_A, HomeTemplateTwoAMixedFragment.class, "产品展示");
		assertEquals(CATES, texts(home.findViewById(R.id.category_layout)));
		// Rows alternate two cells and one: row 0 holds indexes 0 and 1, so row 1's single cell is
		// index 2, 砸金蛋.
		View single = row(home, R.id.category_layout, 1).findViewById(R.id.colnum);
		assertTapRoutes(home, single::performClick, "砸金蛋");
	}
}
