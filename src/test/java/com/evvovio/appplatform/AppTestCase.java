package com.evvovio.appplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.SplashActivity;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.zgyjsp.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the app's tests: the shop server stand-in runs on the port the app's server_url names,
 * with its seed data restored before each test; helpers wait for the app's answers on the main
 * looper and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static ShopServer server;

	@Before
	public void startServer() throws Exception {
		// Static and started once per JVM, because the port can be bound only once. reset then
		// restores the seed data, so one test's changes never reach the next.
		if (server == null) {
			server = new ShopServer(8088);
			server.start();
		}
		server.reset();
	}

	/** The seed's general categories in server order. */
	protected static final List<String> CATES = List.of("新品推荐", "优惠券", "砸金蛋", "招商加盟",
			"限时抢购", "秒杀专区", "团购", "刮刮卡", "大转盘", "品牌馆", "门店地图", "产品展示");

	/**
	 * Starts the app with the server theme's home style set, past the guide, and returns the home
	 * screen once it shows the given text; the home must hold the given template.
	 */
	protected static HomeActivity home(String homeStyle, Class<?> template, String lastShown) {
		// This must be set before the splash screen starts, because the app reads the theme from
		// the server.
		server.data().getAsJsonObject("theme").addProperty("homeStyle", homeStyle);
		// ISFISRTENTRY false keeps the guide from showing, so the splash goes on to the home
		// screen.
		SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())
				.put("ISFISRTENTRY", false, false);
		HomeActivity home = next(Robolectric.buildActivity(SplashActivity.class).setup().get(),
				HomeActivity.class);
		// Fails here if homeStyle picked a different template than the caller expected.
		assertSame(template, home.getSupportFragmentManager()
				.findFragmentById(R.id.home_content).getClass());
		waitFor(() -> texts(home).contains(lastShown));
		return home;
	}

	/**
	 * Builds the home template's view again (detached and attached, as on a return from the back
	 * stack); once the server's answer shows the text again, the new banner pager holds the three
	 * slides.
	 */
	protected static void assertBannerAfterRecreate(HomeActivity home, String lastShown) {
		// The new view starts empty. The wait covers the server's answer before the pager is read.
		Fragment template = recreateTemplateView(home);
		waitFor(() -> texts(template.getView()).contains(lastShown));
		ViewPager pager = template.getView().findViewById(R.id.list_banner_viewpager);
		assertNotNull(pager.getAdapter());
		assertEquals(3, pager.getAdapter().getCount());
	}

	/** Detaches and attaches the home's template, as on a return from the back stack. */
	protected static Fragment recreateTemplateView(HomeActivity home) {
		FragmentManager manager = home.getSupportFragmentManager();
		Fragment template = manager.findFragmentById(R.id.home_content);
		// Running the pending transactions after each commit makes the detach finish before the
		// attach, so the view is built anew.
		manager.beginTransaction().detach(template).commit();
		manager.executePendingTransactions();
		manager.beginTransaction().attach(template).commit();
		manager.executePendingTransactions();
		return template;
	}

	/** Runs the main looper until the condition holds (at most 15 s). */
	public static void waitFor(BooleanSupplier condition) {
		// A wall-clock limit of 15 s. The 20 ms sleep lets the server's threads answer between
		// looper runs.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until the activity starts another one and creates that one with the same intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		// The array lets the lambda keep the intent it found. getNextStartedActivity consumes it,
		// so it is read only once.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		// Matched by class name; a wrong screen fails with the name of what started.
		if (!type.getName().equals(started[0].getComponent().getClassName())) {
			fail("started " + started[0].getComponent().getClassName());
		}
		// setup() runs create through resume, as a real start would.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** The texts of the visible TextViews under the view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// An invisible or gone view hides its whole subtree, so nothing below it is collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped. The order is depth-first, in child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The visible texts of the activity's window. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
