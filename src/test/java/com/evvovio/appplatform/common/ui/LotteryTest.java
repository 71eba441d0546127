package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.UserResult;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.GuaGuaKaView;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class LotteryTest extends AppTestCase {

	/**
	 * Matches the port that AppTestCase starts the server on.
	 */
	private static final String URL = "http://127.0.0.1:8088";
	/**
	 * Every dialog in these tests is answered with the negative button.
	 */
	private static final int GO_ON = DialogInterface.BUTTON_NEGATIVE;
	private final Context context = RuntimeEnvironment.getApplication();

	private String text(int id) {
		return context.getString(id);
	}

	private static String fetch(String url) throws Exception {
		// Reads the whole body as UTF-8; try-with-resources closes the stream even when reading
		// fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Logs user 1 in with the user of the server's login answer. */
	private static void login() throws Exception {
		// The user comes from the login endpoint's answer through UserResult.getUserInfo, not from
		// the raw seed record.
		String answer = fetch(URL + "/index.php?g=Api&m=Usercenter&a=mall_loginV3&token=zgyjsp"
				+ "&username=13800000000&password=" + Utils.get32MD5Str("123456"));
		BaseApplication.getInstance().setUser(new Gson().fromJson(answer, UserResult.class).getUserInfo());
	}

	/** Starts the app, taps the category on the home screen and returns the screen it opens. */
	private <T extends Activity> T open(String name, Class<T> type) {
		SharedPreferencesUtils.getInstance(context).put("ISFISRTENTRY", false, false);
		HomeActivity home = next(Robolectric.buildActivity(SplashActivity.class).setup().get(),
				HomeActivity.class);
		ListView list = home.findViewById(R.id.home_listview);
		waitFor(() -> list.getCount() > 1);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// Every row whose category name matches is clicked; rows that are not categories are
			// skipped.
			if (item instanceof Category && name.equals(((Category) item).getCateName())) {
				shadowOf(list).performItemClick(i);
			}
		}
		return next(home, type);
	}

	/** Waits for the next dialog, checks its message and taps the button. */
	private static void answer(String message, int button) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Clearing the latest dialog makes the next answer wait for a new dialog instead of
		// matching this one again.
		ShadowAlertDialog.reset();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JsonObject lottery(int id) {
		return server.find("lotteries", "activityId", String.valueOf(id));
	}

	/** Sets the rate (percent) of every prize of the activity. */
	private static void rate(int id, int rate) {
		// Tests use 0 to get a loss and 100 to get a win.
		for (JsonElement prize : lottery(id).getAsJsonArray("prizes")) {
			prize.getAsJsonObject().addProperty("rate", rate);
		}
	}

	private static String sn(int id) {
		// The prize SN the server recorded for player 1 in that activity.
		return lottery(id).getAsJsonObject("players").getAsJsonObject("1").get("sn").getAsString();
	}

	private static String info(Activity game) {
		return ((TextView) game.findViewById(R.id.game_info)).getText().toString();
	}

	@Test
	public void eggsDrawUntilNoChanceIsLeft() throws Exception {
		rate(1, 0);
		login();
		SmashGoldEggActivity egg = open("砸金蛋", SmashGoldEggActivity.class);
		// The opening dialog shows the 3 chances left.
		answer("3", GO_ON);
		// Each round smashes an egg, loses, and presses again; the again dialog counts down 2, 1,
		// then shows the no-chance text at 0.
		for (int left = 2; left >= 0; left--) {
			ImageView smashed = egg.findViewById(R.id.eggOne);
			smashed.performClick();
			answer(text(R.string.no_award), GO_ON);
			assertEquals(R.drawable.egg_noawards, shadowOf(smashed.getDrawable()).getCreatedFromResId());
			egg.findViewById(R.id.again_btn).performClick();
			answer(left > 0 ? String.valueOf(left) : text(R.string.no_chance), GO_ON);
		}
		assertEquals(text(R.string.no_chance), info(egg));
		assertEquals(View.GONE, egg.findViewById(R.id.again_btn).getVisibility());
		assertEquals(3, lottery(1).getAsJsonObject("players").getAsJsonObject("1").get("drawn").getAsInt());
	}

	@Test
	public void eggWinShowsPrizeAndSn() throws Exception {
		rate(1, 100);
		login();
		SmashGoldEggActivity egg = open("砸金蛋", SmashGoldEggActivity.class);
		answer("3", GO_ON);
		ImageView smashed = egg.findViewById(R.id.eggTwo);
		smashed.performClick();
		// 结果未到时蛋还是原样, 不先显示没中奖
		assertEquals(R.drawable.egg, shadowOf(smashed.getDrawable()).getCreatedFromResId());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The win message joins the get_award text, the prize name, the award_num text and the SN
		// the server stored for player 1.
		String won = text(R.string.get_award) + "一等奖：电饭煲" + text(R.string.award_num) + sn(1);
		answer(won, GO_ON);
		assertEquals(won, info(egg));
		assertEquals(R.drawable.egg_awards, shadowOf(smashed.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, egg.findViewById(R.id.again_btn).getVisibility());
	}

	@Test
	public void eggDrawRefusedShowsTheServersMessage() throws Exception {
		login();
		SmashGoldEggActivity egg = open("砸金蛋", SmashGoldEggActivity.class);
		answer("3", GO_ON);
		// The server's count is used up after the app has shown 3 chances. The refusal therefore
		// comes from the draw answer: a toast, the egg unchanged and the again button still
		// visible.
		lottery(1).getAsJsonObject("players").getAsJsonObject("1").addProperty("drawn", 3);
		ImageView smashed = egg.findViewById(R.id.eggOne);
		smashed.performClick();
		waitFor(() -> text(R.string.no_chance).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.egg, shadowOf(smashed.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, egg.findViewById(R.id.again_btn).getVisibility());
	}

	@Test
	public void scratchDrawsUntilServerRefuses() throws Exception {
		rate(2, 0);
		login();
		ScratchActivity scratch = open("刮刮卡", ScratchActivity.class);
		// The scratch game's opening message is the count followed by the attention text.
		answer("3" + text(R.string.attention), GO_ON);
		View again = scratch.findViewById(R.id.game_again);
		for (int left = 2; left >= 0; left--) {
			again.performClick();
			// After each draw the info line reads chance_num, the count left (2, 1, 0), then
			// attention.
			String shown = text(R.string.chance_num) + left + text(R.string.attention);
			waitFor(() -> shown.equals(info(scratch)));
			ViewGroup card = scratch.findViewById(R.id.layout);
			// A lost card holds a single child with the thank-for-joining text.
			assertEquals(1, card.getChildCount());
			assertEquals(text(R.string.thank_for_join), ((TextView) card.getChildAt(0)).getText().toString());
		}
		// A fourth draw is refused by the server, and its message shows as a toast.
		again.performClick();
		waitFor(() -> "您的抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void scratchWinShowsPrizeOnCard() throws Exception {
		rate(2, 100);
		login();
		ScratchActivity scratch = open("刮刮卡", ScratchActivity.class);
		answer("3" + text(R.string.attention), GO_ON);
		scratch.findViewById(R.id.game_again).performClick();
		ViewGroup layout = scratch.findViewById(R.id.layout);
		// A win fills the card area with one GuaGuaKaView carrying the prize and the SN, and the
		// again control is hidden.
		waitFor(() -> layout.getChildCount() == 1);
		GuaGuaKaView card = (GuaGuaKaView) layout.getChildAt(0);
		assertEquals("一等奖：购物卡100元" + text(R.string.award_num) + sn(2), card.getText().toString());
		assertEquals(View.GONE, scratch.findViewById(R.id.game_again).getVisibility());
	}

	@Test
	public void circlePageDrawsDialsAndGoesBack() throws Exception {
		rate(3, 0);
		login();
		Circle circle = open("大转盘", Circle.class);
		WebView web = circle.findViewById(R.id.webview);
		answer("会员圈子抽奖，每人2次机会", GO_ON);
		assertTrue(texts(circle).contains("大转盘"));
		// The shadow WebView does not load pages, so each URL is pushed into its history to give
		// back navigation something to return to.
		String page = URL + "/activity/3?userId=1";
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(page);
		assertTrue(fetch(page).contains("剩余抽奖次数：2"));

		String draw = URL + "/activity/3/draw?userId=1";
		// Draw links stay in the WebView: the client returns true and loads them itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, draw));
		assertEquals(draw, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(draw);
		assertTrue(fetch(draw).contains("很遗憾，没有中奖"));
		// Fetched directly, the first draw loses at rate 0. The second wins once the rate is 100,
		// and the third finds both chances used.
		rate(3, 100);
		assertTrue(fetch(draw).contains("恭喜您获得会员礼包，奖品SN：" + sn(3)));
		assertTrue(fetch(draw).contains("您的抽奖次数已用完"));

		// A tel: link starts an ACTION_VIEW intent with the same number instead of loading in the
		// page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
		Intent dial = shadowOf(circle).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals(Uri.parse("tel:4008001234"), dial.getData());

		// The first back goes to the page in history; the second, with no history left, finishes
		// the activity.
		circle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(page, web.getOriginalUrl());
		assertFalse(circle.isFinishing());
		circle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(circle.isFinishing());

		// Reopening after the win shows the had_award text with the SN and prize name, and the
		// game closes.
		Circle again = open("大转盘", Circle.class);
		answer(text(R.string.had_award) + sn(3) + " , 会员礼包", GO_ON);
		assertTrue(again.isFinishing());
	}

	@Test
	public void guestIsSentToLogin() throws Exception {
		for (String name : List.of("砸金蛋", "刮刮卡", "大转盘")) {
			// Each game's intent comes from AppConfig.intentConfig for its server category, with
			// no user logged in.
			Intent intent = AppConfig.intentConfig(new Gson().fromJson(
					server.find("categories", "cateName", name), Category.class), context);
			Activity game = Robolectric.buildActivity(Class.forName(intent.getComponent()
					.getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Without a user, each game asks for login, starts UserLogin and finishes itself.
			answer(text(R.string.no_login), GO_ON);
			next(game, UserLogin.class);
			assertTrue(game.isFinishing());
		}
	}
}
