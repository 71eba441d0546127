/*
 * Robolectric tests for the home templates that show the images bundled under assets/viewflow,
 * each opened by open(), which sets the home style, goes through the splash screen and waits until
 * the expected texts appear. open stores the home activity and its content view in fields that
 * every other helper reads, so it must run first in each test. An image is told apart by the
 * centre pixel of its bitmap, compared with the ASSETS colours; tapRoutes finds a category by its
 * text, taps it and compares the started activity with AppConfig's intent. The semitransparent
 * tests drop one slide and advance the main looper to watch the server's banner turn.
 */
package com.evvovio.appplatform.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.SplashActivity;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.zgyjsp.R;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home templates that show the app's own images (assets/viewflow) behind or beside the
 * server's categories: each opens from the start screen for its theme home style.
 */
public class ImageBannerTemplatesTest extends AppTestCase {

	/**
	 * The general category names every test waits for; open appends the names a template adds
	 * beyond these.
	 */
	private static final List<String> GENERAL = List.of("新品推荐", "优惠券", "砸金蛋", "招商加盟");
	/** The colours of the three images in assets/viewflow. */
	private static final Set<Integer> ASSETS = Set.of(0xFFE53935, 0xFF43A047, 0xFF1E88E5);

	/**
	 * Set by open and null until then; the tests and helpers here read them without a check.
	 */
	private HomeActivity home;
	private View content;

	@Test
	public void floatGrid() {
		open(AppGrobalVars.HOMESTYLE_FLOAT_SQUARE, HomeTemplateFloatGridFragment.class);
		ViewPager pager = content.findViewById(R.id.viewflow);
		assertEquals(ASSETS, pageColours(pager));
		// Found by type anywhere under the window's decor view; the first MenuDrawer in
		// depth-first order.
		MenuDrawer drawer = find(home.getWindow().getDecorView(), MenuDrawer.class);
		// Away from the first page the drawer must take no touches, and back on page 0 it takes
		// bezel touches again.
		pager.setCurrentItem(1);
		assertEquals(MenuDrawer.TOUCH_MODE_NONE, drawer.getTouchMode());
		pager.setCurrentItem(0);
		assertEquals(MenuDrawer.TOUCH_MODE_BEZEL, drawer.getTouchMode());
		tapRoutes("砸金蛋");
	}

	@Test
	public void fullGridCube() {
		open(AppGrobalVars.HOMESTYLE_FULL_GRID_CUBE, HomeTemplateFullGridCubeFragment.class);
		assertEquals(ASSETS, pageColours(content.findViewById(R.id.viewpager)));
		tapRoutes("优惠券");
	}

	@Test
	public void fullSemitransparentGrid() {
		open(AppGrobalVars.HOMESTYLE_FULL_SEMITRANSPARENT, HomeTemplateFullSemitransparentGridFragment.class);
		assertEquals(ASSETS, pageColours(content.findViewById(R.id.viewpager)));
		tapRoutes("招商加盟");
	}

	@Test
	public void fullscreenImageGrid() {
		open(AppGrobalVars.HOMESTYLE_FULL_IMAGE, HomeTemplateFullscreenImageGridFragment.class);
		assertEquals(ASSETS, pageColours(content.findViewById(R.id.viewpager)));
		tapRoutes("新品推荐");
	}

	@Test
	public void leftList() {
		open(AppGrobalVars.HOMESTYLE_LEFT_LISTVIEW, HomeTemplateLeftListFragment.class);
		assertEquals(ASSETS, pageColours(content.findViewById(R.id.viewflow)));
		tapRoutes("砸金蛋");
	}

	@Test
	public void verticalTable() {
		open(AppGrobalVars.HOMESTYLE_VERTICAL_TABLE, HomeTemplateVerticalTableFragment.class);
		assertEquals(ASSETS, pageColours(content.findViewById(R.id.viewpager)));
		tapRoutes("优惠券");
	}

	@Test
	public void semitransparent() {
		// Dropping the third slide leaves two, which assertBannerRotatesThroughTwoSlides relies
		// on.
		server.data().getAsJsonArray("slides").remove(2);
		open(AppGrobalVars.HOMESTYLE_SEMITRANSPARENT_GRIDVIEW, HomeTemplateSemitransparentFragment.class, "新品上市");
		// aaaa must show one of the bundled images, checked by its centre colour.
		assertTrue(ASSETS.contains(colour(content.findViewById(R.id.aaaa))));
		assertBannerRotatesThroughTwoSlides();
		tapRoutes("砸金蛋");
	}

	@Test
	public void textSemitransparentGrid() {
		server.data().getAsJsonArray("slides").remove(2);
		open(AppGrobalVars.HOMESTYLE_TEXT_SEMITRANSPARENT, HomeTemplateTextSemitransparentGridFragment.class, "新品上市");
		assertTrue(ASSETS.contains(colour(content.findViewById(R.id.aaaa))));
		assertBannerRotatesThroughTwoSlides();
		tapRoutes("招商加盟");
	}

	@Test
	public void semitransparentWithoutSlidesHidesTheBanner() {
		server.data().remove("slides");
		open(AppGrobalVars.HOMESTYLE_SEMITRANSPARENT_GRIDVIEW, HomeTemplateSemitransparentFragment.class);
		assertEquals(View.GONE, content.findViewById(R.id.fl).getVisibility());
	}

	@Test
	public void textSemitransparentGridWithoutSlidesHidesTheBanner() {
		server.data().remove("slides");
		open(AppGrobalVars.HOMESTYLE_TEXT_SEMITRANSPARENT, HomeTemplateTextSemitransparentGridFragment.class);
		assertEquals(View.GONE, content.findViewById(R.id.fl).getVisibility());
	}

	@Test
	public void semitransparentBannerInRecreatedView() {
		server.data().getAsJsonArray("slides").remove(2);
		open(AppGrobalVars.HOMESTYLE_SEMITRANSPARENT_GRIDVIEW, HomeTemplateSemitransparentFragment.class, "新品上市");
		recreateView();
		assertBannerRotatesThroughTwoSlides();
	}

	@Test
	public void textSemitransparentGridBannerInRecreatedView() {
		server.data().getAsJsonArray("slides").remove(2);
		open(AppGrobalVars.HOMESTYLE_TEXT_SEMITRANSPARENT, HomeTemplateTextSemitransparentGridFragment.class, "新品上市");
		recreateView();
		assertBannerRotatesThroughTwoSlides();
	}

	/**
	 * Detaches and attaches the template, as on a return from the back stack, and waits for the
	 * network reply, which starts the new banner's rotation.
	 */
	private void recreateView() {
		recreateTemplateView(home);
		// The auto_rotate tag on the new banner pager is the sign that the reply arrived and
		// rotation started; without this wait the rotation check could run on an idle banner.
		waitFor(() -> content.findViewById(R.id.list_banner_viewpager).getTag(R.id.auto_rotate) != null);
	}

	@Test
	public void customList() {
		open(AppGrobalVars.HOMESTYL_CUSTOM_LIST, HomeTemplateCustomListFragment.class, "新品上市");
		assertTrue(ASSETS.contains(colour(content.findViewById(R.id.aaaa))));
		tapRoutes("砸金蛋");
	}

	@Test
	public void customListBannerAfterViewRecreation() {
		open(AppGrobalVars.HOMESTYL_CUSTOM_LIST, HomeTemplateCustomListFragment.class, "新品上市");
		// After recreation the test waits for 招商加盟 rather than the banner title.
		assertBannerAfterRecreate(home, "招商加盟");
	}

	/** The server's banner (two slides here, three images in the assets) turns back to its first slide. */
	private void assertBannerRotatesThroughTwoSlides() {
		ViewPager banner = content.findViewById(R.id.list_banner_viewpager);
		// Each four-second step of the main looper must move the banner on one slide; with two
		// slides the second step wraps back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, banner.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, banner.getCurrentItem());
	}

	/** Sets the theme's home style, goes from the start screen to the home and waits for the texts. */
	private void open(String homeStyle, Class<? extends HomeFragment> template, String... more) {
		// The style must be in the theme before the splash screen asks for it.
		server.data().getAsJsonObject("theme").addProperty("homeStyle", homeStyle);
		SharedPreferencesUtils.getInstance(BaseApplication.getInstance()).put("ISFISRTENTRY", false, false);
		home = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
		content = home.findViewById(R.id.home_content);
		// Copied so the fixed GENERAL list is not changed by adding the extras.
		List<String> expected = new ArrayList<String>(GENERAL);
		expected.addAll(List.of(more));
		waitFor(() -> texts(content).containsAll(expected));
		// The fragment in home_content must be the template for that style, not merely any
		// HomeFragment.
		assertTrue(template.isInstance(
				home.getSupportFragmentManager().findFragmentById(R.id.home_content)));
	}

	/**
	 * Taps the category shown under that name: it opens the screen AppConfig routes it to (none
	 * while that screen is not in the app).
	 */
	private void tapRoutes(String name) {
		View view = find(content, TextView.class, name);
		// Climbs from the text to the first ancestor that either has a click listener or sits
		// directly in an AdapterView; the text itself may be the clickable view.
		while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.hasOnClickListeners()) {
			view.performClick();
		} else {
			// For a list item the position comes from the AdapterView and the id from its adapter,
			// as a real tap would pass them.
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		}
		Category category = null;
		for (Category c : BaseApplication.getInstance().getGeneralCates()) {
			// No break, so if two general categories share the name the last one is used.
			if (c.getCateName().equals(name)) {
				category = c;
			}
		}
		// Built after the tap, from the same category the application holds.
		Intent routed = AppConfig.intentConfig(category, home);
		Intent started = shadowOf(home).getNextStartedActivity();
		if (routed.getComponent() == null) {
			assertNull(started);
		} else {
			// toUri(0) writes the component and simple-typed extras, so this compares the extras
			// too, unlike filterEquals.
			assertEquals(routed.toUri(0), started.toUri(0));
		}
	}

	private static Set<Integer> pageColours(ViewGroup pager) {
		Set<Integer> colours = new HashSet<Integer>();
		// Only pages the pager has attached as children are counted, so the set holds their
		// distinct colours.
		for (int i = 0; i < pager.getChildCount(); i++) {
			colours.add(colour(pager.getChildAt(i)));
		}
		return colours;
	}

	private static int colour(View image) {
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
		// The centre pixel as an ARGB int, compared with the values in ASSETS.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		return find(view, type, null);
	}

	/** The first view of that type under the view (with that text, for a TextView). */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		// The text test casts to TextView, so a text is given only with a TextView type; the
		// search is depth-first and returns the first match.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
