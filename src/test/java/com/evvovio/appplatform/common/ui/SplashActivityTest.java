/*
 * Exercises startup from the splash screen. It covers reaching home with categories and a theme,
 * the one-time guide, the version check that starts a download service, login from remembered
 * credentials, and the no-network dialog. startSplash decides whether the guide is skipped by
 * writing the first-entry flag before the activity is built. Each test then follows the activity
 * chain and checks the state kept in BaseApplication.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.service.DownLoadService;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.zgyjsp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class SplashActivityTest extends AppTestCase {

	/**
	 * Application context used for preferences, resources and system services.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * When guideSeen is false, the flag is left untouched, so whatever it holds decides whether
	 * the guide appears.
	 */
	private SplashActivity startSplash(boolean guideSeen) {
		if (guideSeen) {
			SharedPreferencesUtils.getInstance(context).put("ISFISRTENTRY", false, false);
		}
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	@Test
	public void startReachesHomeWithServerCategoriesAndBanner() {
		HomeActivity home = next(startSplash(true), HomeActivity.class);
		View list = home.findViewById(R.id.home_listview);
		waitFor(() -> texts(list).contains("新品推荐"));
		List<String> shown = texts(list);
		// The main categories must be listed, a side category must not be, and the theme read from
		// BaseApplication must select the column list home style.
		assertTrue(shown.containsAll(List.of("优惠券", "砸金蛋", "招商加盟", "新品上市")));
		assertFalse("a side category is not in the list", shown.contains("我的订单"));
		assertEquals("home_column_listview",
				BaseApplication.getInstance().getThemeStyle().getHomeStyle());
	}

	@Test
	public void firstRunGuideShowsOnce() {
		SplashActivity first = startSplash(false);
		FrameLayout guide = first.findViewById(R.id.splash_guide);
		// The first start shows one guide page, and skipping it leads home. The second start, with
		// the flag still untouched, shows no guide, so the skip stored the flag.
		assertEquals(1, guide.getChildCount());
		((ViewGroup) guide.getChildAt(0)).findViewById(R.id.guide_skip).performClick();
		next(first, HomeActivity.class);

		SplashActivity second = startSplash(false);
		assertEquals(0, ((FrameLayout) second.findViewById(R.id.splash_guide)).getChildCount());
		next(second, HomeActivity.class);
	}

	@Test
	public void newVersionOffersUpdateAndDownloadsIt() {
		// Raising the server's versionCode to 2 makes the splash offer an update; storage is
		// reported as mounted for the download.
		server.data().getAsJsonObject("version").addProperty("versionCode", 2);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SplashActivity splash = startSplash(true);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.version_dialog_tips),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Confirming starts DownLoadService with the apk url. Robolectric records started services
		// without running them, so the test builds and starts the service itself.
		Intent service = shadowOf(splash).getNextStartedService();
		assertNotNull(service);
		assertTrue(service.getStringExtra("apk_url").endsWith("/download/zgyjsp.apk"));
		Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
		// 安装包存在应用自己的目录里, 不在存储卡根目录
		File apk = new File(context.getExternalFilesDir(null), "cacheApk/cacheApk.apk");
		// Waits until the downloaded file has bytes. No cacheApk folder may appear on the storage
		// root, and the splash still goes on to home.
		waitFor(() -> apk.length() > 0);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "cacheApk").exists());
		next(splash, HomeActivity.class);
	}

	@Test
	public void rememberedLoginLogsInToShopAndChat() {
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(context);
		// With remembered credentials, the splash logs in before home: user id 1, the success
		// toast with the username, and a log id that becomes the username later, hence the wait.
		prefs.put("STORE_LOGIN_REMEMBER", true, false);
		prefs.put("STORE_LOGIN_USERNAME", "13800000000", false);
		prefs.put("STORE_LOGIN_PASSWORD", "123456", false);
		next(startSplash(true), HomeActivity.class);
		assertEquals("1", BaseApplication.getInstance().getUserInfo().getUserid());
		assertEquals(context.getString(R.string.user_login_success, "13800000000"),
				ShadowToast.getTextOfLatestToast());
		waitFor(() -> "13800000000".equals(BaseApplication.getInstance().getLogId()));
	}

	@Test
	public void wrongRememberedPasswordStillGoesHomeAsGuest() {
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(context);
		prefs.put("STORE_LOGIN_REMEMBER", true, false);
		prefs.put("STORE_LOGIN_USERNAME", "13800000000", false);
		// A wrong remembered password still reaches home, but no user is set.
		prefs.put("STORE_LOGIN_PASSWORD", "wrong", false);
		next(startSplash(true), HomeActivity.class);
		assertNull(BaseApplication.getInstance().getUserInfo());
	}

	@Test
	public void noNetworkShowsTheNoNetworkDialog() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the splash show the no_net dialog at once and start no
		// activity.
		shadowOf(manager).setActiveNetworkInfo(null);
		SplashActivity splash = startSplash(true);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.no_net), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
