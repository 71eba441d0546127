/*
 * Drives the merchant directory screens end to end against the base test case's fake server. It
 * covers browsing areas and paging member rows, opening a member's detail, the prompt shown to
 * guests, and submitting and then editing an application. Small helpers build activities, read the
 * member list's visible rows, tap grid cells and send pull gestures. Each test chains these
 * helpers and waits for visible text before asserting, since the lists fill only after loading.
 * Applications are also checked through server.find, so the stored record is verified as well as
 * the screen.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.zgyjsp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

public class MerchantsTest extends AppTestCase {

	/**
	 * Resolves a string resource through the Robolectric application, so assertions compare with
	 * the real localized text.
	 */
	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Logs in through the real login screen and returns once that screen is finishing. It does not
	 * check whether the login succeeded; later steps that need a user depend on it.
	 */
	private static void login(String user, String pwd) {
		UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
		((EditText) login.findViewById(R.id.userland_user)).setText(user);
		((EditText) login.findViewById(R.id.userland_pass)).setText(pwd);
		login.findViewById(R.id.userland_button_land).performClick();
		waitFor(login::isFinishing);
	}

	/** 打开招商加盟, 等第一个区域的会员显示 */
	private static MerchantsActivity open() {
		// The awaited row belongs to the first area, so once it shows, the default area's members
		// have loaded.
		MerchantsActivity screen = Robolectric.buildActivity(MerchantsActivity.class).setup().get();
		waitFor(() -> texts(screen.findViewById(R.id.listview)).contains("文山三七公司"));
		return screen;
	}

	private static List<String> shown(Activity screen) {
		return texts(screen.findViewById(R.id.listview));
	}

	/**
	 * Clicks grid cell position, passing the position again as the row id. The grid must already
	 * hold that many children for getChildAt to find the view.
	 */
	private static void tapArea(Activity screen, int position) {
		AdapterView<?> grid = screen.findViewById(R.id.region_gridview_short);
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** 在下拉刷新控件上从from拖到to */
	private static void drag(View view, float from, float to) {
		// Sends down, two moves and up at x=10, ten milliseconds apart, as one continuous vertical
		// gesture. For example, a drag from 250 to 50 moves through 150 and ends at 50.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
	}

	/** 滚到底上拉(up)或滚到顶下拉 */
	private static void pull(Activity screen, boolean up) {
		// Child 1 of the pull container is the scrolling content. Scrolling it to its first
		// child's height puts it at the bottom, so an upward drag (250 to 50) asks for the next
		// page. Scrolling it to 0 and dragging down (50 to 250) reloads the first page.
		ViewGroup pull = screen.findViewById(R.id.fragment_list_pull_refresh_view);
		View scroll = pull.getChildAt(1);
		scroll.scrollTo(0, up ? ((ViewGroup) scroll).getChildAt(0).getHeight() : 0);
		drag(pull, up ? 250 : 50, up ? 50 : 250);
	}

	@Test
	public void homeOpensAreasAndMembersThatPageAndSwitch() {
		// Clearing the first-entry flag skips the guide, so the splash leads straight to the home
		// screen.
		SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())
				.put("ISFISRTENTRY", false, false);
		HomeActivity home = next(Robolectric.buildActivity(SplashActivity.class).setup().get(),
				HomeActivity.class);
		ListView categories = home.findViewById(R.id.home_listview);
		waitFor(() -> texts(categories).contains("招商加盟"));
		// The category is matched by name on Category items rather than by index, because other
		// rows may not be categories; every matching row is clicked.
		for (int i = 0; i < categories.getCount(); i++) {
			Object item = categories.getItemAtPosition(i);
			if (item instanceof Category && "招商加盟".equals(((Category) item).getCateName())) {
				categories.performItemClick(categories.getChildAt(i), i, i);
			}
		}
		MerchantsActivity screen = next(home, MerchantsActivity.class);
		// A dialog opens over the screen (the guest test checks its contents) and is dismissed
		// here so the list can be used.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		waitFor(() -> shown(screen).contains("文山三七公司"));
		assertTrue(texts(screen.findViewById(R.id.region_gridview_short)).containsAll(
				List.of("文山市", "丘北县", "富宁县")));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.show_more).getVisibility());
		// The first page holds 16 rows, and the second-page member is not among them yet.
		assertEquals(16, shown(screen).size());
		assertFalse(shown(screen).contains("文山木雕公司"));

		// One upward pull appends the second page (16 to 18 rows), and a second pull finds nothing
		// and toasts no_more_page. A downward pull resets the list to the first 16, and paging
		// again brings the second-page row back.
		pull(screen, true);
		waitFor(() -> shown(screen).contains("文山木雕公司"));
		assertEquals(18, shown(screen).size());
		pull(screen, true);
		assertEquals(text(R.string.no_more_page), ShadowToast.getTextOfLatestToast());
		pull(screen, false);
		waitFor(() -> !shown(screen).contains("文山木雕公司"));
		assertEquals(16, shown(screen).size());
		pull(screen, true);
		waitFor(() -> shown(screen).contains("文山木雕公司"));

		// Cell 5 switches to the area named in the region label, which has 2 members. Cell 1 has
		// no members, so the upon_region_member message shows over an empty list.
		tapArea(screen, 5);
		waitFor(() -> shown(screen).contains("丘北辣椒合作社"));
		assertEquals(2, shown(screen).size());
		assertEquals("丘北县", ((TextView) screen.findViewById(R.id.region)).getText().toString());
		tapArea(screen, 1);
		waitFor(() -> texts(screen).contains(text(R.string.upon_region_member)));
		assertTrue(shown(screen).isEmpty());
	}

	@Test
	public void noAreasShowsAnEmptyGrid() {
		// With an empty areas array, loading must still finish, leaving an empty grid and a blank
		// region label.
		server.data().add("areas", new JsonArray());
		MerchantsActivity screen = Robolectric.buildActivity(MerchantsActivity.class).setup().get();
		waitFor(() -> !screen.isProgressShowing());
		assertEquals(0, ((AdapterView<?>) screen.findViewById(R.id.region_gridview_short)).getCount());
		assertEquals("", ((TextView) screen.findViewById(R.id.region)).getText().toString());
	}

	@Test
	public void memberRowOpensItsDetail() {
		MerchantsActivity screen = open();
		ListView list = screen.findViewById(R.id.listview);
		// Clicks the first row's own view, which is the member from open(), and expects the detail
		// screen to follow.
		list.getChildAt(0).performClick();
		MerchantsDetailActivity detail = next(screen, MerchantsDetailActivity.class);
		// The telephone is awaited first because the detail fields fill after a load; the
		// remaining fields are then checked together.
		waitFor(() -> texts(detail).contains("0876-2100001"));
		assertTrue(texts(detail).containsAll(List.of("文山三七公司", "11-50人（小型）", "文山市",
				"有限责任公司", "2000年", "三七种植与销售")));
	}

	@Test
	public void guestGetsLoginDialogAndSeesOwnApplicationAfterLogin() {
		MerchantsActivity screen = open();
		// A guest sees the no_login dialog after open(). Its negative button, labelled
		// exit_activity, must start UserLogin for a result.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.no_login), shadowOf(dialog).getMessage().toString());
		assertEquals(text(R.string.exit_activity), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the click's posted work before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent toLogin = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(UserLogin.class.getName(), toLogin.getComponent().getClassName());

		login("13900000000", "654321");
		// The login screen's result is delivered back with the original intent. The start queue is
		// then cleared so the earlier login intent is not taken as the next screen.
		shadowOf(screen).receiveResult(toLogin, Activity.RESULT_OK, null);
		shadowOf(screen).clearNextStartedActivities();
		waitFor(() -> !screen.isProgressShowing());
		screen.findViewById(R.id.btn_title).performClick();
		// This user already has an application, so the title button opens the form with selfinfoid
		// 10 and loads the saved name.
		MerchantsaAddActivity edit = next(screen, MerchantsaAddActivity.class);
		assertEquals("10", edit.getIntent().getStringExtra("selfinfoid"));
		waitFor(() -> "丘北辣椒合作社".equals(
				((TextView) edit.findViewById(R.id.name)).getText().toString()));
	}

	/** 在申请表里填全部文字, 不选类别、地区和规模 */
	private static void typeForm(Activity form) {
		((EditText) form.findViewById(R.id.name)).setText("砚山茶叶公司");
		((EditText) form.findViewById(R.id.msg)).setText("茶叶种植");
		((EditText) form.findViewById(R.id.date)).setText("2010年");
		((EditText) form.findViewById(R.id.tel)).setText("0876-3000000");
		((EditText) form.findViewById(R.id.introduce)).setText("<p>高山茶。</p>");
	}

	/** 点弹出框里的第position项 */
	private static void choose(MerchantsaAddActivity form, int field, int position) {
		// Tapping the field opens a popup whose list is found by R.id.hotel_price. The item click
		// passes a null view and selects by position only.
		form.findViewById(field).performClick();
		AdapterView<?> items = form.$(R.id.hotel_price);
		items.performItemClick(null, position, position);
	}

	private static MerchantsaAddActivity openForm(MerchantsActivity screen) {
		screen.findViewById(R.id.btn_title).performClick();
		return next(screen, MerchantsaAddActivity.class);
	}

	@Test
	public void applicationWithMissingFieldIsRefused() throws Exception {
		// Region and scale are chosen but the type is not, so saving toasts that the type is
		// required. After the type is chosen, the picture is still missing.
		login("13800000000", "123456");
		MerchantsaAddActivity form = openForm(open());
		typeForm(form);
		choose(form, R.id.region, 1);
		choose(form, R.id.scale, 0);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("公司类型不能为空", ShadowToast.getTextOfLatestToast());
		choose(form, R.id.type, 0);
		// 拍照后取消: 存储卡上旧的temp.jpg不算选了图片
		Bitmap old = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		// A temp.jpg is left on external storage before a cancelled camera result arrives, so the
		// check below shows that an existing file is not counted as a chosen picture.
		try (FileOutputStream out = new FileOutputStream(
				new File(Environment.getExternalStorageDirectory(), "temp.jpg"))) {
			old.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// 相机界面在这里起不来(文件Uri要经媒体库转换), 直接送回拍照请求(1)的取消结果
		form.onActivityResult(1, Activity.RESULT_CANCELED, null);
		// The image label must not switch to uploaded after the cancel.
		assertFalse(text(R.string.uploaded).equals(((TextView) form.findViewById(R.id.img)).getText().toString()));
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("公司图片不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// No record for user 1 reaches the server, so nothing was submitted.
		assertNull(server.find("members", "userid", "1"));
	}

	@Test
	public void completeApplicationIsStoredThenOpensForEditing() throws Exception {
		login("13800000000", "123456");
		// External storage is reported as mounted for the picture step.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MerchantsaAddActivity form = openForm(open());
		typeForm(form);
		choose(form, R.id.type, 1);
		choose(form, R.id.region, 1);
		choose(form, R.id.scale, 2);
		form.findViewById(R.id.img).performClick();
		// Item 0 of the picture source dialog starts an album request. That request is answered
		// with a file Uri to a solid-colour PNG written to the cache directory.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(form).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		// The label switches to uploaded once the picked image is accepted.
		assertEquals(text(R.string.uploaded), ((TextView) form.findViewById(R.id.img)).getText().toString());
		form.findViewById(R.id.btn_save).performClick();
		waitFor(form::isFinishing);

		// The popup positions map to stored values: type 1 to the share company type, region 1 to
		// areaId 2, and scale 2 to the medium size.
		JsonObject stored = server.find("members", "userid", "1");
		assertEquals("砚山茶叶公司", stored.get("eterpriseName").getAsString());
		assertEquals("2", stored.get("areaId").getAsString());
		assertEquals("股份有限公司", stored.get("type").getAsString());
		assertEquals("51-200人（中型）", stored.get("companySize").getAsString());
		String img = stored.get("eterpriseImg").getAsString();
		// The stored image is a URL. The bytes served there are fetched, and their leading Base64
		// characters are compared with a fixed prefix, which checks what the server actually
		// holds.
		byte[] served = new java.net.URL(img).openStream().readAllBytes();
		assertEquals("/9j/", Base64.getEncoder().encodeToString(served).substring(0, 4));

		MerchantsActivity again = open();
		// The new member appears under grid cell 1, the area that earlier had no members.
		tapArea(again, 1);
		waitFor(() -> shown(again).contains("砚山茶叶公司"));
		MerchantsaAddActivity edit = openForm(again);
		waitFor(() -> "0876-3000000".equals(((TextView) edit.findViewById(R.id.tel)).getText().toString()));
		// In edit mode the form reloads the saved telephone, labels the image again_dpload_img and
		// shows the region by name.
		assertEquals(text(R.string.again_dpload_img), ((TextView) edit.findViewById(R.id.img)).getText().toString());
		assertEquals("砚山县", ((TextView) edit.findViewById(R.id.region)).getText().toString());
		((EditText) edit.findViewById(R.id.tel)).setText("0876-3111111");
		edit.findViewById(R.id.btn_save).performClick();
		waitFor(edit::isFinishing);
		assertEquals("0876-3111111", server.find("members", "userid", "1").get("telephone").getAsString());
		// Saving an edit without picking a new picture keeps the same image URL.
		assertEquals(img, server.find("members", "userid", "1").get("eterpriseImg").getAsString());
	}
}
