/*
 * Tests the search screen opened from the home title bar: shop results, article results, the empty
 * case, and that recreating the activity does not add a second search fragment. The search helper
 * types a keyword, submits it, and waits for the progress indicator to clear before reading the
 * rows.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.zgyjsp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class SearchActivityTest extends AppTestCase {

	/** The title bar's search icon on the home screen. */
	private static SearchActivity openSearch(HomeActivity home) {
		home.findViewById(R.id.btn_title_search).performClick();
		return next(home, SearchActivity.class);
	}

	/** Searches the keyword and returns the rows shown once the answer is in. */
	private static List<String> search(SearchActivity search, String keyword) {
		((EditText) search.findViewById(R.id.search_keyword)).setText(keyword);
		ListView list = search.findViewById(R.id.search_list);
		search.findViewById(R.id.search_submit).performClick();
		// The progress indicator must be up right after submit, so the wait that follows really
		// waits for this request.
		assertTrue(search.isProgressShowing());
		waitFor(() -> !search.isProgressShowing());
		// A fixed 480x800 measure and layout makes the rows exist as children before their text is
		// read.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return texts(list);
	}

	@Test
	public void shopSearchShowsTheServersMatchesOrEmpty() {
		SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())
				.put("ISFISRTENTRY", false, false);
		// With the guide skipped, the splash leads to home, and this search returns shop names.
		SearchActivity search = openSearch(next(
				Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class));
		assertEquals(List.of("阳光电器专卖店", "家用电器批发零售"), search(search, "电器"));
		assertTrue(search(search, "火锅").isEmpty());
		// The empty case shows the not-found text in search_unexpected.
		assertEquals(List.of("没有找到相关内容"), texts(search.findViewById(R.id.search_unexpected)));
	}

	@Test
	public void withoutThemeTheArticleSearchShowsMatches() {
		// Home is built directly, without the splash, and the same search then returns article
		// titles.
		SearchActivity search = openSearch(
				Robolectric.buildActivity(HomeActivity.class).setup().get());
		assertEquals(List.of("本周新品上市", "数码新品抢先看"), search(search, "数码"));
	}

	@Test
	public void recreatedScreenHoldsOneSearchFragment() {
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
		controller.recreate();
		// After recreate, order_show must hold exactly one child, and searching must still work.
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.order_show)).getChildCount());
		assertEquals(List.of("本周新品上市", "数码新品抢先看"), search(controller.get(), "数码"));
	}
}
