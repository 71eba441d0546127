/*
 * Robolectric tests for the shop, recommendation and company templates, each opened by home()
 * under a home style, which check the server's data on screen and the target of each kind of tap.
 * started runs a tap and takes the next started intent, checking its class only when that class
 * can be loaded; list runs a tap, opens the goods list it started, waits for its reply and checks
 * the type extra, title and rows. assertRoutes compares a category tap with AppConfig's intent,
 * and login sets the application's user from the server's users table. Several tests tap before
 * and after login, so the order of steps within a test matters.
 */
package com.evvovio.appplatform.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.SplashActivity;
import com.evvovio.appplatform.common.ui.UserLogin;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.sell.ui.SellCommonListActivity;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop and recommendation templates, each chosen by the theme's home style, open from the
 * start screen with the server's data, and each kind of tap starts its target with the extras the
 * target reads (screens not in the app yet: nothing starts).
 */
public class ShopTemplatesTest extends AppTestCase {

	/**
	 * Held as strings so started can test with Class.forName whether the screen exists.
	 */
	private static final String GROUPON = "com.evvovio.appplatform.sell.ui.GrouponSummaryActivity";
	private static final String DETAIL = "com.evvovio.appplatform.sell.ui.ProductDetailActivity";

	/** The tap starts the named screen and returns its intent; while that screen is not in the app, nothing starts. */
	private static Intent started(Activity home, Runnable tap, String target) {
		// The tap runs first; the started intent is read from the activity's shadow afterwards.
		tap.run();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// If the class cannot be loaded nothing may have started, and null is returned; callers
		// that read extras from GROUPON or other optional targets check for null first.
		try {
			Class.forName(target);
		} catch (ClassNotFoundException e) {
			assertNull(intent);
			return null;
		}
		// Only the class name of the component is compared; extras are left to the caller.
		assertEquals(target, intent.getComponent().getClassName());
		return intent;
	}

	/** The tap opens the goods list of that type, which shows the rows the server holds for the extras sent. */
	private static SellCommonListActivity list(Activity home, Runnable tap, int type, String title, String... rows) {
		tap.run();
		// Moves from the home to the list screen that the tap started.
		SellCommonListActivity list = next(home, SellCommonListActivity.class);
		// The progress indicator is taken down when the rows' reply has arrived, so the rows are
		// read only after it.
		waitFor(() -> !list.isProgressShowing());
		// A missing extra reads as 0 and fails, since every type checked here is non-zero.
		assertEquals(type, list.getIntent().getIntExtra("common_listview_type", 0));
		assertEquals(title, ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		// Rows are compared in order; no row names means an empty list.
		assertEquals(List.of(rows), rows(list));
		return list;
	}

	/** The first text of each row of the list screen. */
	private static List<String> rows(SellCommonListActivity activity) {
		ListView list = activity.findViewById(R.id.common_listview);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		// Starts after the header views, since the ListView's adapter counts headers in its
		// positions; a null adapter gives no rows.
		for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
			// getView with no view to reuse builds a fresh row, whose first text is its name.
			rows.add(texts(adapter.getView(i, null, list)).get(0));
		}
		return rows;
	}

	/** The category tap goes where AppConfig routes the category. */
	private static void assertRoutes(HomeActivity home, Runnable tap, Category category) {
		Intent expected = AppConfig.intentConfig(category, home);
		tap.run();
		Intent started = shadowOf(home).getNextStartedActivity();
		if (expected.getComponent() == null) {
			assertNull(started);
		} else {
			assertTrue(expected.filterEquals(started));
			assertEquals(category.getCateName(), started.getStringExtra("parentname"));
		}
	}

	private static Category general(String name) {
		// Same index lookup as elsewhere, so the general categories must be in CATES order.
		return BaseApplication.getInstance().getGeneralCates().get(CATES.indexOf(name));
	}

	private static Runnable item(AdapterView<?> list, int position) {
		// Deferred as a Runnable so list and started can run it; the child index is the position
		// less the first visible one.
		return () -> list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()),
				position, position);
	}

	private static View child(View parent, int... path) {
		// Each number picks a child of the previous view: child(v, 0, 1) is the second child of
		// v's first child.
		for (int index : path) {
			parent = ((ViewGroup) parent).getChildAt(index);
		}
		return parent;
	}

	private static void login(String userid) {
		// The server's user record with that userid, parsed by Gson into a UserInfo, becomes the
		// application's user.
		BaseApplication.getInstance().setUser(
				new Gson().fromJson(server.find("users", "userid", userid), UserInfo.class));
	}

	@Test
	public void shopClassifyShowsFunctionsAndCategoriesWithChildren() {
		HomeActivity home = home(AppGrobalVars.HOMESTYL_SHOP_CLASSSIFY, HomeTemplateShopClassifyFragment.class, "手机");
		AdapterView<?> grid = home.findViewById(R.id.category_grid);
		assertEquals(List.of("每周新品", "领优惠券", "附近门店"), texts(grid));
		assertEquals(List.of("家用电器", "电视", "数码产品", "手机"), texts(home.findViewById(R.id.category_list)));
		assertEquals(3, ((ViewPager) home.findViewById(R.id.list_banner_viewpager)).getAdapter().getCount());
		// Grid item 0, the first function, opens list type 12 titled 每周新品 with the server's eight
		// goods.
		list(home, item(grid, 0), 12, "每周新品", "移动硬盘", "平板电脑", "充电宝", "智能手表", "蓝牙耳机",
				"微波炉", "吸尘器", "空气炸锅");
		// The first child of the first row of the category list is the 家用电器 entry; it opens list
		// type 18.
		View appliances = child(home.findViewById(R.id.category_list), 0, 0);
		list(home, appliances::performClick, 18, "家用电器", "电饭煲", "电水壶", "空气炸锅", "吸尘器", "微波炉");
	}

	@Test
	public void shopShowsSectionsAndTheTitleSearchFindsGoods() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_MALL_LISTVIEW, HomeTemplateShopFragment.class, "吸尘器");
		// new_img shows each goods' name followed by its price.
		assertEquals(List.of("平板电脑", "¥2499.00", "智能手表", "¥999.00", "蓝牙耳机", "¥199.00"),
				texts(home.findViewById(R.id.new_img)));
		// Prices start with ¥, so they are filtered out to compare the names alone.
		assertEquals(List.of("电饭煲", "电水壶", "空气炸锅", "吸尘器"), texts(home.findViewById(R.id.hot_img))
				.stream().filter(t -> !t.startsWith("¥")).toList());
		assertTrue(texts(home).containsAll(List.of("优惠活动", "热卖推荐", "店长推荐")));
		// favorable_img has one more child besides the three activity views used below at indexes
		// 0 to 2.
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.favorable_img)).getChildCount() - 1);

		assertEquals(View.VISIBLE, home.findViewById(R.id.search_layout).getVisibility());
		// searchContext and shopSearch are HomeActivity fields for the title search; the search
		// opens list type 12 with only the match.
		home.searchContext.setText("耳机");
		list(home, home.shopSearch::performClick, 12, home.getString(R.string.search_result), "蓝牙耳机");

		View tablet = child(home.findViewById(R.id.new_img), 0, 0);
		// The first child of the first new_img entry opens the product detail for goods 9 in the
		// common activity type.
		Intent detail = started(home, tablet::performClick, DETAIL);
		assertEquals("9", ((GoodsItem) detail.getSerializableExtra("productbean")).getId());
		assertEquals("common", detail.getStringExtra("activity_type"));
		// 在线咨询: 未登录时去登录(通讯模块的登录界面)
		started(home, home.findViewById(R.id.attention)::performClick,
				"com.evvovio.appplatform.communication.ui.member.LoginActivity");
	}

	@Test
	public void shopLeftBeforeItsFirstAnswerDropsTheAnswer() {
		// Sets up the same state as open-style helpers by hand, so the home can be built here
		// instead of through home().
		server.data().getAsJsonObject("theme").addProperty("homeStyle", AppGrobalVars.HOMESTYLE_MALL_LISTVIEW);
		SharedPreferencesUtils.getInstance(BaseApplication.getInstance()).put("ISFISRTENTRY", false, false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent[] started = new Intent[1];
		// A one-element array lets the lambda store the intent the splash screen started.
		waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
		// the server answers the home only after the user has left it
		synchronized (server) {
			Robolectric.buildActivity(HomeActivity.class, started[0]).setup().pause().stop().destroy();
		}
		// Gives the delayed answer one second to reach the destroyed home, where handling it must
		// not throw.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void shopBannerAfterViewRecreation() {
		recreatedHome(AppGrobalVars.HOMESTYLE_MALL_LISTVIEW, HomeTemplateShopFragment.class, "吸尘器");
	}

	@Test
	public void cateRecommGoodsBannerAfterViewRecreation() {
		recreatedHome(AppGrobalVars.HOME_GRIDCATE_RCMD, HomeTemplateCateRecommGoods.class, "电饭煲");
	}

	@Test
	public void homemallRecommGoodsBannerAfterViewRecreation() {
		recreatedHome(AppGrobalVars.HOME_MIXEDLISTGRID_RCMD, HomeTemplateHomemallRecommGoodsFragment.class, "数码精选");
	}

	@Test
	public void cateAndChildBannerAfterViewRecreation() {
		recreatedHome(AppGrobalVars.HOME_BINDCHILD_CATELIST, HomeTemplateCateAndChild.class, "格力");
	}

	@Test
	public void companySlideBannerAfterViewRecreation() {
		recreatedHome(AppGrobalVars.HOMESTYL_EPORTAL_CUBE, HomeTemplateCompanySlideFragment.class, "春节营业时间调整");
	}

	@Test
	public void companyGeneralBannerAfterViewRecreation() {
		recreatedHome(AppGrobalVars.HOMESTYL_EPORTAL_GENERAL, HomeTemplateCompanyGeneral.class, "新品");
	}

	@Test
	public void shopActivitiesOpenTheirScreensAndTheCouponIsClaimedOnce() {
		HomeActivity home = home(AppGrobalVars.HOMESTYLE_MALL_LISTVIEW, HomeTemplateShopFragment.class, "吸尘器");
		ViewGroup favorable = home.findViewById(R.id.favorable_img);
		// The seckill entry starts GROUPON only when that class exists, so its extras are read
		// only when an intent came back.
		Intent seckill = started(home, favorable.getChildAt(0)::performClick, GROUPON);
		if (seckill != null) {
			assertEquals("2", seckill.getStringExtra("activityId"));
			assertEquals("seckill", seckill.getStringExtra("activity_type"));
		}
		// The integral-mall entry goes to the product detail, with activity 5 and type
		// integralMall.
		Intent integral = started(home, favorable.getChildAt(1)::performClick, DETAIL);
		assertEquals("5", integral.getStringExtra("activityId"));
		assertEquals("integralMall", integral.getStringExtra("activity_type"));

		View coupon = favorable.getChildAt(2);
		// Without a user the coupon shows the first-login toast and starts UserLogin; next takes
		// that start so later taps see only their own.
		coupon.performClick();
		assertEquals(home.getString(R.string.fisrt_logon), ShadowToast.getTextOfLatestToast());
		next(home, UserLogin.class);

		// User 2 claims the coupon: the success toast shows and the server adds a userCoupons
		// record for user 2 and coupon 1.
		login("2");
		coupon.performClick();
		waitFor(() -> home.getString(R.string.rob_coupon_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.array("userCoupons").toString().contains("{\"userid\":\"2\",\"couponId\":\"1\""));
		// A second tap by the same user must not claim again and shows the already-claimed toast.
		coupon.performClick();
		waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cateRecommGoodsShowsTenTilesAndTheTagGoods() {
		HomeActivity home = home(AppGrobalVars.HOME_GRIDCATE_RCMD, HomeTemplateCateRecommGoods.class, "电饭煲");
		// Texts 1 to 10 under home_layout must be the first ten categories; the first text is
		// skipped.
		assertEquals(CATES.subList(0, 10), texts(home.findViewById(R.id.home_layout)).subList(1, 11));
		ListView goods = home.findViewById(R.id.listview);
		// Each goods row shows its name, two prices and 购买.
		assertEquals(List.of("蓝牙耳机", "¥199.00", "¥299.00", "购买", "空气炸锅", "¥399.00", "¥499.00", "购买",
				"电饭煲", "¥299.00", "¥399.00", "购买"), texts(goods));
		assertRoutes(home, home.findViewById(R.id.colnum3)::performClick, general("砸金蛋"));
		// The second goods row opens the detail for goods 3.
		Intent detail = started(home, goods.getChildAt(1)::performClick, DETAIL);
		assertEquals("3", ((GoodsItem) detail.getSerializableExtra("productbean")).getId());
		// recommend_goods opens list type 23 titled 热卖推荐.
		list(home, home.findViewById(R.id.recommend_goods)::performClick, 23, "热卖推荐", "电饭煲", "空气炸锅", "蓝牙耳机");
	}

	@Test
	public void recommendationErrorHidesItsBlock() {
		// With the module gone the recommendation request gets an error, and both its header and
		// its list must be GONE.
		server.data().getAsJsonObject("homeModules").remove("home_gridcate_rcmd");
		HomeActivity home = home(AppGrobalVars.HOME_GRIDCATE_RCMD, HomeTemplateCateRecommGoods.class, "品牌馆");
		waitFor(() -> home.findViewById(R.id.recommend_goods).getVisibility() == View.GONE);
		assertEquals(View.GONE, home.findViewById(R.id.listview).getVisibility());
	}

	@Test
	public void listcateRcmdPagesCategoriesAndListsEightNewGoods() {
		HomeActivity home = home(AppGrobalVars.HOME_LISTCATE_RCMD, HomeTemplateHomeListcateRcmdFragment.class, "新品上架");
		ViewPager pages = home.findViewById(R.id.cate_banner_viewpager);
		assertEquals(3, pages.getAdapter().getCount());
		// Categories are paged four at a time, so the first page shows CATES 0 to 3.
		assertEquals(CATES.subList(0, 4), texts(pages.getChildAt(0)));
		ListView goods = home.findViewById(R.id.listview);
		// Rows come from a later reply, so the test waits for all eight.
		waitFor(() -> goods.getChildCount() == 8);
		assertEquals("空气炸锅", texts(goods.getChildAt(7)).get(0));
		assertRoutes(home, child(pages, 0, 1)::performClick, general("优惠券"));

		// Adding to cart with no user starts UserLogin; after user 1 logs in the same tap opens
		// the detail of goods 10 with isshow 1.
		goods.getChildAt(0).findViewById(R.id.addcart_imageview).performClick();
		next(home, UserLogin.class);
		login("1");
		Intent buy = started(home, goods.getChildAt(0).findViewById(R.id.addcart_imageview)::performClick, DETAIL);
		assertEquals("10", ((GoodsItem) buy.getSerializableExtra("productbean")).getId());
		assertEquals(1, buy.getIntExtra("isshow", 0));

		list(home, home.findViewById(R.id.recommend_goods)::performClick, 12, "新品上架", "移动硬盘", "平板电脑",
				"充电宝", "智能手表", "蓝牙耳机", "微波炉", "吸尘器", "空气炸锅");
		((TextView) home.findViewById(R.id.search_et)).setText("硬盘");
		// The search box and button at the top open list type 12 with only the match.
		list(home, home.findViewById(R.id.search_btn)::performClick, 12, home.getString(R.string.search_result), "移动硬盘");
	}

	@Test
	public void shopClassifyBannerInRecreatedView() {
		recreatedHome(AppGrobalVars.HOMESTYL_SHOP_CLASSSIFY, HomeTemplateShopClassifyFragment.class, "手机");
	}

	@Test
	public void listcateRcmdBannerAndCategoryPagesInRecreatedView() {
		HomeActivity home = recreatedHome(AppGrobalVars.HOME_LISTCATE_RCMD, HomeTemplateHomeListcateRcmdFragment.class, "新品上架");
		ViewPager pages = home.findViewById(R.id.cate_banner_viewpager);
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals(CATES.subList(0, 4), texts(pages.getChildAt(0)));
	}

	/**
	 * Opens the home with a theme that has no auto-change flag, its banner showing the three slides,
	 * and recreates the template's view (detached and attached, as on a return from the back
	 * stack); once the replies have arrived the new banner shows them again.
	 */
	private static HomeActivity recreatedHome(String homeStyle, Class<?> template, String lastShown) {
		// Removing controlChangeAuto before home() gives the theme no auto-change flag.
		server.data().getAsJsonObject("theme").remove("controlChangeAuto");
		HomeActivity home = home(homeStyle, template, lastShown);
		assertBannerAfterRecreate(home, lastShown);
		return home;
	}

	@Test
	public void homemallRecommGoodsShowsColumnsGridRowsAndCarousel() {
		HomeActivity home = home(AppGrobalVars.HOME_MIXEDLISTGRID_RCMD, HomeTemplateHomemallRecommGoodsFragment.class, "数码精选");
		// The four column texts are read by id, in order, and must be the first four categories.
		assertEquals(CATES.subList(0, 4), List.of(R.id.colnum1_tv, R.id.colnum2_tv, R.id.colnum3_tv, R.id.colnum4_tv)
				.stream().map(id -> ((TextView) home.findViewById(id)).getText().toString()).toList());
		assertEquals(CATES.subList(4, 8), texts(home.findViewById(R.id.gridView)));
		ViewGroup rows = home.findViewById(R.id.listview);
		// The rows arrive later: two goods rows and a carousel, three in all.
		waitFor(() -> rows.getChildCount() == 3);
		assertEquals(List.of("移动硬盘"), texts(rows.getChildAt(0)));
		assertEquals(List.of("平板电脑"), texts(rows.getChildAt(1)));
		View carousel = rows.getChildAt(2);
		TextView title = carousel.findViewById(R.id.list_banner_title);
		assertEquals("充电宝", title.getText().toString());
		// Tapping img_two moves the carousel to the second goods, and its black cover is hidden.
		carousel.findViewById(R.id.img_two).performClick();
		assertEquals("智能手表", title.getText().toString());
		assertEquals(View.GONE, carousel.findViewById(R.id.img_two_black).getVisibility());

		Intent detail = started(home, rows.getChildAt(1)::performClick, DETAIL);
		assertEquals("9", ((GoodsItem) detail.getSerializableExtra("productbean")).getId());
		ViewPager pager = carousel.findViewById(R.id.list_banner_viewpager);
		// The pager's child at the current index is taken as the shown page, which opens goods 7.
		detail = started(home, pager.getChildAt(pager.getCurrentItem())::performClick, DETAIL);
		assertEquals("7", ((GoodsItem) detail.getSerializableExtra("productbean")).getId());
		assertRoutes(home, home.findViewById(R.id.colnum2)::performClick, general("优惠券"));
		list(home, home.findViewById(R.id.recommend_goods)::performClick, 12, "数码精选", "移动硬盘", "平板电脑",
				"充电宝", "智能手表", "蓝牙耳机");
	}

	@Test
	public void companyProductsBindingOpensTheProductScreens() {
		JsonObject module = server.data().getAsJsonObject("homeModules").getAsJsonObject("home_mixedlistgrid_rcmd");
		// Binding the module to WAPProduct with id 1 makes it show company products instead of
		// goods.
		module.addProperty("bindType", "WAPProduct");
		module.addProperty("bindid", "1");
		HomeActivity home = home(AppGrobalVars.HOME_MIXEDLISTGRID_RCMD, HomeTemplateHomemallRecommGoodsFragment.class, "办公椅");
		ViewGroup rows = home.findViewById(R.id.listview);
		assertEquals(List.of("办公桌", "办公椅"), texts(rows));
		Intent product = started(home, rows.getChildAt(1)::performClick,
				"com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity");
		// CompanyGoodsDetailActivity and ProductGridViewActivity are optional targets, so extras
		// are checked only when they started.
		if (product != null) {
			assertEquals(2, product.getIntExtra("productId", 0));
		}
		Intent products = started(home, home.findViewById(R.id.recommend_goods)::performClick,
				"com.evvovio.appplatform.common.ui.ProductGridViewActivity");
		if (products != null) {
			assertEquals(1, products.getIntExtra("typeId", 0));
		}
	}

	@Test
	public void bindCombinationShowsRowsByShowTypeAndRoutesByTag() {
		HomeActivity home = home(AppGrobalVars.HOME_GRIDCUBECATE_RCMD, HomeTemplateBindCombinationCategorysFragment.class, "热门活动");
		ViewGroup rows = home.findViewById(R.id.listview);
		View grid = rows.getChildAt(0);
		assertEquals(List.of("领券", "热卖", "家用电器", "数码产品", "秒杀", "品牌"), texts(grid));
		// Six cells carry the bound categories and the seventh stays INVISIBLE.
		assertEquals(View.INVISIBLE, grid.findViewById(R.id.colnum_seven).getVisibility());
		assertEquals(List.of("新品上市", "品牌专区", "热门活动"),
				List.of(texts(rows.getChildAt(1)).get(0), texts(rows.getChildAt(2)).get(0), texts(rows.getChildAt(3)).get(0)));
		ViewPager acts = home.findViewById(R.id.cate_banner_viewpager);
		// Four activities fit on one page.
		assertEquals(1, acts.getAdapter().getCount());
		assertEquals(List.of("整点秒杀", "多人团购", "限时特价", "领券中心"), texts(acts.getChildAt(0)));
		assertEquals(View.VISIBLE, home.findViewById(R.id.logo).getVisibility());

		// Each kind of binding opens its own list type: 16 for coupons, 23 for hot goods, 18 for a
		// category, and 103 for a brand in the rows below.
		list(home, grid.findViewById(R.id.colnum_one)::performClick, 16, "领券", "新人券", "满减券", "家电券", "会员券");
		list(home, grid.findViewById(R.id.colnum_two)::performClick, 23, "热卖", "电饭煲", "空气炸锅", "蓝牙耳机");
		list(home, grid.findViewById(R.id.colnum_three)::performClick, 18, "家用电器", "电饭煲", "电水壶", "空气炸锅",
				"吸尘器", "微波炉");
		Intent groupon = started(home, grid.findViewById(R.id.colnum_five)::performClick, GROUPON);
		if (groupon != null) {
			assertEquals("2", groupon.getStringExtra("activityId"));
		}
		list(home, rows.getChildAt(2).findViewById(R.id.img_three)::performClick, 103, "品牌三", "蓝牙耳机", "智能手表", "充电宝");
		list(home, rows.getChildAt(1).findViewById(R.id.img)::performClick, 23, "新品上市", "蓝牙耳机", "智能手表", "平板电脑");
		// The expected category is parsed with Gson from the fourth entry of the server's actList.
		assertRoutes(home, child(acts.getChildAt(0), 3)::performClick, new Gson().fromJson(server.data()
				.getAsJsonObject("bindCombination").getAsJsonArray("actList").get(3), Category.class));
		((TextView) home.findViewById(R.id.search_et)).setText("手表");
		list(home, home.findViewById(R.id.search_btn)::performClick, 12, home.getString(R.string.search_result), "智能手表");
	}

	@Test
	public void cateAndChildShowsColumnsAndRowsWithChildren() {
		HomeActivity home = home(AppGrobalVars.HOME_BINDCHILD_CATELIST, HomeTemplateCateAndChild.class, "格力");
		assertEquals(CATES.subList(0, 4), texts((View) home.findViewById(R.id.colnum_one).getParent()));
		ViewGroup rows = home.findViewById(R.id.listview);
		assertEquals(8, rows.getChildCount());
		assertEquals(List.of("品牌馆", "美的", "格力"), texts(rows.getChildAt(5)));
		assertEquals("新品上市", ((TextView) home.findViewById(R.id.list_banner_title)).getText().toString());
		assertRoutes(home, home.findViewById(R.id.colnum_two)::performClick, general("优惠券"));
		list(home, rows.getChildAt(5).findViewById(R.id.colnum)::performClick, 103, "品牌馆", "电饭煲", "电水壶", "微波炉");
	}

	@Test
	public void companySlideCubeShowsTabsMixAndSections() {
		HomeActivity home = home(AppGrobalVars.HOMESTYL_EPORTAL_CUBE, HomeTemplateCompanySlideFragment.class, "春节营业时间调整");
		ViewGroup tabs = home.findViewById(R.id.container);
		assertEquals(CATES, texts(tabs));
		// A width above zero shows the tabs were laid out.
		assertTrue(tabs.getChildAt(0).getWidth() > 0);
		assertEquals(List.of("推荐新品", "推荐领券", "家电馆", "品牌特惠"), texts(home.findViewById(R.id.mix_colnum)));
		ViewGroup sections = home.findViewById(R.id.colnum);
		assertEquals(List.of("公司简介", "百年老店，诚信经营"), texts(sections.getChildAt(0)));
		assertEquals(List.of("公司新闻", "新品发布会圆满举行", "门店周年庆"), texts(sections.getChildAt(1)));
		// The third section carries its own banner of two slides.
		assertEquals(2, ((ViewPager) sections.getChildAt(2).findViewById(R.id.list_banner_viewpager)).getAdapter().getCount());
		assertEquals(List.of("通知公告", "春节营业时间调整"), texts(sections.getChildAt(3)));
		assertEquals(View.VISIBLE, home.findViewById(R.id.logo).getVisibility());

		assertRoutes(home, tabs.getChildAt(2)::performClick, general("砸金蛋"));
		list(home, home.findViewById(R.id.img_colnum_three)::performClick, 18, "家电馆", "电饭煲", "电水壶",
				"空气炸锅", "吸尘器", "微波炉");
		started(home, item(sections.getChildAt(1).findViewById(R.id.list), 0),
				"com.evvovio.appplatform.news.ui.ArticleDetailActivity");
		started(home, sections.getChildAt(1).findViewById(R.id.colnum_more)::performClick,
				"com.evvovio.appplatform.news.ui.NewsCommonListActivity");
		ViewPager banner = home.findViewById(R.id.list_banner_viewpager);
		// Starting on the first of three slides, left wraps to the last, index 2, and right from
		// there wraps to 0.
		home.findViewById(R.id.banner_left_layout).performClick();
		assertEquals(2, banner.getCurrentItem());
		home.findViewById(R.id.banner_right_layout).performClick();
		assertEquals(0, banner.getCurrentItem());
	}

	@Test
	public void companySlideDialogShowsThreeColumns() {
		HomeActivity home = home(AppGrobalVars.HOMESTYL_EPORTAL_DIALOG, HomeTemplateCompanySlideFragment.class, "春节营业时间调整");
		// The dialog style shows the first three categories in the popup and hides the switcher.
		assertEquals(CATES.subList(0, 3), texts(home.findViewById(R.id.layout_popwindow)));
		assertEquals(View.GONE, home.findViewById(R.id.layout_switcher).getVisibility());
		assertRoutes(home, home.findViewById(R.id.colnum_two)::performClick, general("优惠券"));
	}

	@Test
	public void companyGeneralShowsCellsAndFooter() {
		HomeActivity home = home(AppGrobalVars.HOMESTYL_EPORTAL_GENERAL, HomeTemplateCompanyGeneral.class, "新品");
		assertEquals(List.of("新品推荐", "优惠券", "砸金蛋", "招商加盟", "区域招商"),
				texts(home.findViewById(R.id.top_four_column_layout)));
		assertEquals(CATES.subList(4, 8), texts(home.findViewById(R.id.four_column_layout)));
		// The text of the fifth cell must sit at or below the bottom of its image.
		assertTrue(home.findViewById(R.id.img_text_five).getTop() >= home.findViewById(R.id.img_five).getBottom());
		ViewGroup footer = home.findViewById(R.id.bottom_colnum);
		assertEquals(List.of("门店", "新品"), texts(footer));
		assertRoutes(home, home.findViewById(R.id.img_colnum_six)::performClick, general("秒杀专区"));
		// The second footer entry, 新品, opens list type 12 with the server's eight goods.
		list(home, footer.getChildAt(1)::performClick, 12, "新品", "移动硬盘", "平板电脑", "充电宝", "智能手表",
				"蓝牙耳机", "微波炉", "吸尘器", "空气炸锅");
	}
}
