/*
 * Checks the home title bar's pop-up menu for a guest and for a logged-in user. openMenu taps the
 * menu icon, runs the main looper so the popup shows, and returns its list, whose visible texts
 * give the item labels in order.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class HomePopMenuTest extends AppTestCase {

	/** Taps the title bar's menu icon and returns the menu's list. */
	private static ListView openMenu(HomeActivity home) {
		home.findViewById(R.id.menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(true, popup.isShowing());
		return popup.getContentView().findViewById(R.id.popmenu_listview);
	}

	@Test
	public void guestMenuOpensSearch() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView menu = openMenu(home);
		assertEquals(List.of("注册", "登录", "扫一扫", "搜索"), texts(menu));
		// The fourth item (index 3) is search, and next fails unless the search screen is the one
		// started.
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		next(home, SearchActivity.class);
	}

	@Test
	public void menuShowsUserItemsAfterLogin() throws Exception {
		ActivityController<HomeActivity> controller =
				Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals("登录", texts(openMenu(controller.get())).get(1));
		// The user is set between pause and resume, so the menu items must be built again on
		// resume, not once at creation.
		controller.pause();
		BaseApplication.getInstance().setUser(new Gson().fromJson(server.user("1"), UserInfo.class));
		controller.resume();
		assertEquals(List.of("个人中心", "修改密码", "扫一扫", "搜索"),
				texts(openMenu(controller.get())));
	}
}
