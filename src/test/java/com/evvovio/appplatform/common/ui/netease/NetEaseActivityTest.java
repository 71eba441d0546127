/*
 * Drives the NetEase-style home screen under Robolectric against the test server's JSON data.
 * start() writes the home style and expandOne into the served theme and boots the app from
 * SplashActivity. home() then waits until the tab strip exists and the pager shows a known
 * category. Tests that change the served categories do so before calling start or home. The tests
 * check tabs and pages, recycled list rows, a tree with no general category, both drawers and menu
 * routing through AppConfig.intentConfig.
 */
package com.evvovio.appplatform.common.ui.netease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.SplashActivity;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.zgyjsp.R;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class NetEaseActivityTest extends AppTestCase {

	/** Starts the app with the NetEase home style and waits for the tab pages. */
	private NetEaseActivity home(String expandOne) {
		NetEaseActivity home = start(expandOne);
		// Waiting for a page text, not only for the tab strip, means the category data has arrived
		// and the pages are filled; the lambda reads the views again each time waitFor checks it.
		waitFor(() -> home.findViewById(R.id.classifytabs) != null
				&& texts(home.findViewById(R.id.classify_viewpager)).contains("手机"));
		return home;
	}

	private static NetEaseActivity start(String expandOne) {
		// The theme is edited in the shared server data before the splash screen is built, so the
		// app gets this style and expandOne with its first load.
		server.data().getAsJsonObject("theme").addProperty("homeStyle", "home_modlue_netease");
		server.data().getAsJsonObject("theme").addProperty("expandOne", expandOne);
		// Written before the splash screen is built, so the stored flag is already false when the
		// app starts.
		SharedPreferencesUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
				.put("ISFISRTENTRY", false, false);
		return next(Robolectric.buildActivity(SplashActivity.class).setup().get(),
				NetEaseActivity.class);
	}

	/**
	 * Climbs the parent chain until it meets a MenuDrawer. The view must sit inside one: past the
	 * root, the cast or the null parent throws instead of looping.
	 */
	private static MenuDrawer drawer(View menu) {
		View view = menu;
		while (!(view instanceof MenuDrawer)) {
			view = (View) view.getParent();
		}
		return (MenuDrawer) view;
	}

	@Test
	public void startShowsChildCategoriesAsTabsWithPagesAndAds() {
		NetEaseActivity home = home("1");
		assertEquals(List.of("家用电器", "数码产品"), texts(home.findViewById(R.id.classifytabs)));
		// With expandOne "1" the pages list a parent category, then its child, then the next
		// category, in the order the served tree gives them.
		assertEquals(List.of("电视", "液晶电视", "手机"),
				texts(home.findViewById(R.id.classify_viewpager)));
		assertTrue(texts(home).contains("广告"));
	}

	@Test
	public void recycledRowShowsItsOwnCategorysGrid() {
		// deepCopy keeps category 61 itself unchanged while the copy gets a new id and name and
		// becomes a second row.
		JsonObject fridge = server.find("categories", "cateId", "61").deepCopy();
		fridge.addProperty("cateId", 62);
		fridge.addProperty("cateName", "冰箱");
		server.data().getAsJsonArray("categories").add(fridge);
		ListView rows = home("0").findViewById(android.R.id.list);
		ListAdapter adapter = rows.getAdapter();
		// Row 1 is drawn into the view first built for row 0, as a ListView reuses rows. The
		// copy's id 62 has no children, so the grid must be hidden rather than left showing row
		// 0's grid.
		View fridgeRow = adapter.getView(1, adapter.getView(0, null, rows), rows);
		assertEquals(List.of("冰箱"), texts(fridgeRow));
		assertEquals(View.GONE, fridgeRow.findViewById(R.id.grid).getVisibility());
		// The reverse reuse: row 0 drawn into row 1's view must show its grid again, with its own
		// first child.
		GridView grid = adapter.getView(0, adapter.getView(1, null, rows), rows).findViewById(R.id.grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals("液晶电视", ((Category) grid.getAdapter().getItem(0)).getCateName());
	}

	@Test
	public void noGeneralCategoryStillBuildsTheHome() {
		for (JsonElement category : server.data().getAsJsonArray("categories")) {
			// Moving every category to "side" leaves none in the general position; start() is used
			// instead of home() because home() waits for a page text.
			category.getAsJsonObject().addProperty("position", "side");
		}
		NetEaseActivity home = start("0");
		waitFor(() -> home.findViewById(R.id.classifytabs) != null);
		// The home must still finish loading, hide its progress and fill the right-hand list.
		assertFalse(home.isProgressShowing());
		assertTrue(texts(home.findViewById(R.id.slider_listview)).contains("新品推荐"));
	}

	@Test
	public void eachDrawerOpensWithItsEntries() {
		NetEaseActivity home = home("0");
		View left = home.findViewById(R.id.list_menu);
		home.findViewById(R.id.slider_btn).performClick();
		List<String> general = new ArrayList<String>();
		// The expected left entries are the top-level (parentId 0) general categories, in the
		// order the server lists them.
		for (JsonElement category : server.data().getAsJsonArray("categories")) {
			JsonObject c = category.getAsJsonObject();
			if (c.get("parentId").getAsInt() == 0 && "general".equals(c.get("position").getAsString())) {
				general.add(c.get("cateName").getAsString());
			}
		}
		ListView menu = (ListView) left;
		// Both conditions are awaited, because the drawer can be open before its list has been
		// filled.
		waitFor(() -> drawer(left).isMenuVisible() && menu.getCount() == general.size());
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < menu.getCount(); i++) {
			shown.add(((Category) menu.getItemAtPosition(i)).getCateName());
		}
		assertEquals(general, shown);
		assertTrue(texts(left).contains(general.get(0)));

		// The right drawer's menu view is the parent of slider_listview, so drawer() can climb
		// from it.
		View right = (View) home.findViewById(R.id.slider_listview).getParent();
		home.findViewById(R.id.btn_title).performClick();
		waitFor(() -> drawer(right).isMenuVisible() && texts(right).contains("我的订单"));
		// The whole list is checked in order, not just one entry.
		assertEquals(List.of("登录/注册", "我的订单", "扫一扫", "更多", "退出"), texts(right));
	}

	@Test
	public void menuTapOpensWhatAppConfigRoutesTo() {
		NetEaseActivity home = home("0");
		ListView left = home.findViewById(R.id.list_menu);
		Category coupon = (Category) left.getItemAtPosition(1);
		left.performItemClick(null, 1, 1);
		// Both intents are compared as toUri(0) strings, because Intent does not override equals.
		Intent routed = AppConfig.intentConfig(coupon, home);
		Intent started = shadowOf(home).getNextStartedActivity();
		// 路由目标(领券列表SellCommonListActivity)不在构建中时, 点击什么也不打开
		assertEquals(routed.getComponent() == null ? null : routed.toUri(0),
				started == null ? null : started.toUri(0));
	}
}
