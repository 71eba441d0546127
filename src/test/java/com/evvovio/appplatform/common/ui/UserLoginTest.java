/*
 * Covers the login screen and the screens around it. The cases are password login, local checks on
 * empty fields, remembered login at the next start, password reset by captcha, and the profile
 * completion screen that creates an account from third-party extras. The login helper clears
 * recorded toasts before building a fresh screen, so the waiting helper can treat any new toast as
 * the server's answer. Outcomes are read from BaseApplication, the activity's result code and the
 * fake server's data.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.AppTestCase;
import com.evvovio.zgyjsp.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserLoginTest extends AppTestCase {

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static void type(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	/** Fills the login screen and taps the login button. */
	private static UserLogin login(String user, String pwd, boolean remember) {
		// The reset is needed because loginAndWait stops at the first toast shown.
		ShadowToast.reset();
		UserLogin screen = Robolectric.buildActivity(UserLogin.class).setup().get();
		type(screen, R.id.userland_user, user);
		type(screen, R.id.userland_pass, pwd);
		((CheckBox) screen.findViewById(R.id.regist_check)).setChecked(remember);
		screen.findViewById(R.id.userland_button_land).performClick();
		return screen;
	}

	/** Waits for the login answer: the screen closes, or the server's error shows. */
	private static UserLogin loginAndWait(String user, String pwd, boolean remember) {
		UserLogin screen = login(user, pwd, remember);
		// Ends on success, when the screen finishes, or on any toast, which covers the server's
		// error message.
		waitFor(() -> screen.isFinishing() || ShadowToast.shownToastCount() > 0);
		return screen;
	}

	@Test
	public void goodPasswordLogsInToShopAndChat() {
		UserLogin screen = loginAndWait("13800000000", "123456", false);
		// Success sets RESULT_OK, stores user 1 and formats the username into the success toast.
		// getLogId is set afterwards, hence the wait.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("1", BaseApplication.getInstance().getUserInfo().getUserid());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_login_success,
				"13800000000"), ShadowToast.getTextOfLatestToast());
		waitFor(() -> "13800000000".equals(BaseApplication.getInstance().getLogId()));
	}

	@Test
	public void wrongPasswordShowsServerErrorAndStays() {
		// The server's error text is shown as it comes; the screen stays open and no user is
		// stored.
		UserLogin screen = loginAndWait("13800000000", "000000", true);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertNull(BaseApplication.getInstance().getUserInfo());
	}

	@Test
	public void emptyFieldsAreRefused() {
		UserLogin screen = login("", "123456", false);
		assertEquals(text(R.string.userland_user_isempty), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.userland_user, "13800000000");
		// A password of a single space is refused like an empty one, and the screen never
		// finishes.
		type(screen, R.id.userland_pass, " ");
		screen.findViewById(R.id.userland_button_land).performClick();
		assertEquals(text(R.string.userland_password_isempty), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void rememberedLoginLogsInByItselfAtNextStart() {
		// Logging in with remember on and then clearing the user leaves only the stored
		// credentials, and the splash logs user 2 back in from them.
		loginAndWait("13900000000", "654321", true);
		BaseApplication.getInstance().clearUser();
		SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())
				.put("ISFISRTENTRY", false, false);
		next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
		assertEquals("2", BaseApplication.getInstance().getUserInfo().getUserid());
	}

	@Test
	public void captchaResetsPasswordForLogin() {
		UserLogin screen = Robolectric.buildActivity(UserLogin.class).setup().get();
		screen.findViewById(R.id.forgot_password).performClick();
		ForgotPasswordActivity forgot = next(screen, ForgotPasswordActivity.class);
		type(forgot, R.id.accounts_edit, "13800000000");
		forgot.findViewById(R.id.retrieve_password).performClick();
		waitFor(() -> text(R.string.get_verification_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		// The real captcha is read from the fake server's data.
		String captcha = server.data().getAsJsonObject("captchas").get("13800000000")
				.getAsString();

		// The wrong code always differs from the real one: if the captcha is 000000 the test types
		// 111111, otherwise 000000.
		type(forgot, R.id.verification_edit, captcha.equals("000000") ? "111111" : "000000");
		type(forgot, R.id.new_password_edit, "abcdef");
		forgot.findViewById(R.id.phone_button_submit).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(forgot.isFinishing());

		type(forgot, R.id.verification_edit, captcha);
		forgot.findViewById(R.id.phone_button_submit).performClick();
		waitFor(forgot::isFinishing);
		assertEquals(text(R.string.find_password_success), ShadowToast.getTextOfLatestToast());

		// After the reset, the old password fails and the screen stays open, while the new one
		// returns RESULT_OK.
		assertFalse(loginAndWait("13800000000", "123456", false).isFinishing());
		assertEquals(Activity.RESULT_OK,
				shadowOf(loginAndWait("13800000000", "abcdef", false)).getResultCode());
	}

	@Test
	public void wechatCompletionCreatesUserAndReturnsValues() {
		// The extras carry the third-party profile, and the finish button must be labelled
		// pushmessage_finish.
		Intent start = new Intent(RuntimeEnvironment.getApplication(),
				CompletionUserInfoActivity.class).putExtra("HEADIMGURL", "http://wx/head.png")
				.putExtra("NICKNAME", "小明").putExtra("OPENID", "wx-openid-1");
		CompletionUserInfoActivity screen = Robolectric
				.buildActivity(CompletionUserInfoActivity.class, start).setup().get();
		type(screen, R.id.userland_user, "13700000000");
		type(screen, R.id.userland_pass, "secret1");
		TextView finish = screen.findViewById(R.id.userland_button_land);
		assertEquals(text(R.string.pushmessage_finish), finish.getText().toString());
		finish.performClick();
		waitFor(screen::isFinishing);

		// The result intent returns the same three extras. The server stored the openid as
		// wechatid on the new user, who can then log in with the typed password.
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("wx-openid-1", result.getStringExtra("OPENID"));
		assertEquals("小明", result.getStringExtra("NICKNAME"));
		assertEquals("http://wx/head.png", result.getStringExtra("HEADIMGURL"));
		JsonObject user = server.find("users", "username", "13700000000");
		assertEquals("wx-openid-1", user.get("wechatid").getAsString());
		assertEquals(Activity.RESULT_OK,
				shadowOf(loginAndWait("13700000000", "secret1", false)).getResultCode());
	}
}
