/*
 * Runs the shared list screen under Robolectric for each list kind it serves, against the test
 * server's data. Each test builds an intent, either from a category through AppConfig or directly
 * by list type, opens the screen and waits for its load. It then reads the rows as joined texts,
 * taps or pulls the list, and checks the rows, the title, the last toast or the result the screen
 * finishes with. A few tests log a user in first or edit the server's records to steer its
 * answers.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.sell.bean.DeliveryAddress;
import com.evvovio.appplatform.sell.bean.StoreCoupon;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SellCommonListActivityTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	private static void login(String userid) {
		BaseApplication.getInstance().setUser(
				new Gson().fromJson(server.find("users", "userid", userid), UserInfo.class));
	}

	/** The intent a tap on the category sends (AppConfig routes category tags to the list). */
	private Intent category(String json) {
		return AppConfig.intentConfig(new Gson().fromJson(json, Category.class), context);
	}

	private Intent list(int type) {
		// The list type in common_listview_type chooses which list loads, such as 14 for coupons
		// or 13 for addresses.
		return new Intent(context, SellCommonListActivity.class).putExtra("common_listview_type", type);
	}

	/** Starts the list and waits for the server's answer. */
	private SellCommonListActivity open(Intent intent) {
		SellCommonListActivity activity = Robolectric.buildActivity(SellCommonListActivity.class, intent)
				.setup().get();
		waitFor(() -> !activity.isProgressShowing());
		return activity;
	}

	/** The texts of each row the list holds, or none when the list is hidden. */
	private static List<String> rows(SellCommonListActivity activity) {
		ListView list = activity.findViewById(R.id.common_listview);
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// A hidden pull-refresh view is read as no rows, which the empty and error tests rely on.
		if (activity.findViewById(R.id.common_list_pull_refresh_view).getVisibility() == View.VISIBLE
				&& adapter != null) {
			for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
				rows.add(String.join(" ", texts(adapter.getView(i, null, list))));
			}
		}
		return rows;
	}

	private static void tap(SellCommonListActivity activity, int row) {
		ListView list = activity.findViewById(R.id.common_listview);
		// row counts data rows from 0, and header views sit before them.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** A pull down at the top of the list, or up at its bottom. */
	private static void pull(SellCommonListActivity activity, boolean down) {
		ListView list = activity.findViewById(R.id.common_listview);
		// Scrolling to the first or last item puts the list at the edge the pull starts from.
		// Idling the main looper lets that selection settle before the touches.
		list.setSelection(down ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.findViewById(R.id.common_list_pull_refresh_view);
		float from = down ? 50 : 350;
		float to = down ? 350 : 50;
		long time = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP};
		// A pull down moves y through 50, 80, 350, 350, that is a tenth of the 300 span, then the
		// rest. A pull up moves through 350, 320, 50, 50. Events are 50 ms apart, all at x 100.
		float[] ys = {from, from + (to - from) / 10, to, to};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], 100, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		waitFor(() -> !activity.isProgressShowing());
	}

	private String title(SellCommonListActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void newGoodsPageUpAndRefreshDown() {
		SellCommonListActivity activity = open(category(server.find("categories", "cateId", "1").toString()));
		// The title comes from the category's name.
		assertEquals("新品推荐", title(activity));
		List<String> rows = rows(activity);
		// The first page holds 8 rows. A pull up loads two more, another finds no more and toasts
		// no_more_page, and a pull down reloads only the first page.
		assertEquals(8, rows.size());
		assertEquals("移动硬盘 ¥459.00", rows.get(0));
		assertEquals("空气炸锅 ¥399.00", rows.get(7));

		pull(activity, false);
		rows = rows(activity);
		assertEquals(10, rows.size());
		assertEquals("电饭煲 ¥299.00", rows.get(9));
		pull(activity, false);
		assertEquals(context.getString(R.string.no_more_page), ShadowToast.getTextOfLatestToast());

		pull(activity, true);
		assertEquals(8, rows(activity).size());
	}

	@Test
	public void searchShowsMatchingGoodsOrTheEmptyPage() {
		Intent search = list(12).putExtra("parentname", "搜索结果");
		// The copy keeps 耳机 off search, and the second open sets goodsKeyWord anew.
		assertEquals(List.of("蓝牙耳机 ¥199.00"), rows(open(new Intent(search).putExtra("goodsKeyWord", "耳机"))));

		SellCommonListActivity none = open(search.putExtra("goodsKeyWord", "冰箱"));
		// A search with no match shows the empty page's texts and its refresh button instead of
		// rows.
		assertTrue(rows(none).isEmpty());
		assertTrue(texts(none).containsAll(List.of(context.getString(R.string.newgood_empty),
				context.getString(R.string.refresh))));
	}

	@Test
	public void goodsOfTagType23() {
		SellCommonListActivity activity = open(list(23).putExtra("tagid", "2").putExtra("parentname", "热销"));
		assertEquals(List.of("蓝牙耳机 ¥199.00", "智能手表 ¥999.00", "平板电脑 ¥2499.00"), rows(activity));
	}

	@Test
	public void goodsOfCategoryType18() {
		SellCommonListActivity activity = open(category(server.find("categories", "cateId", "6").toString()));
		// The title comes from category 6's name.
		assertEquals("家用电器", title(activity));
		assertEquals(List.of("电饭煲 ¥299.00", "电水壶 ¥99.00", "空气炸锅 ¥399.00", "吸尘器 ¥699.00",
				"微波炉 ¥459.00"), rows(activity));
	}

	@Test
	public void goodsOfBrandType103() {
		SellCommonListActivity activity = open(category("{\"tag\":104,\"bindId\":\"3\",\"cateName\":\"品牌\"}"));
		assertEquals(List.of("蓝牙耳机 ¥199.00", "智能手表 ¥999.00", "充电宝 ¥129.00"), rows(activity));
	}

	@Test
	public void storeCouponIsClaimedOnlyOnceType16() {
		login("2");
		SellCommonListActivity activity = open(category(server.find("categories", "cateId", "2").toString()));
		assertEquals(4, rows(activity).size());
		assertEquals("新人券 满100.00元减10.00元 有效期至2030-12-31", rows(activity).get(0));

		tap(activity, 0);
		waitFor(() -> !activity.isProgressShowing());
		assertEquals(context.getString(R.string.rob_coupon_success), ShadowToast.getTextOfLatestToast());
		// The claim appends a record, so index 4 is the new fifth entry. A second tap is refused
		// with a toast and the array stays at five.
		JsonElement claimed = server.data().getAsJsonArray("userCoupons").get(4);
		assertEquals("{\"userid\":\"2\",\"couponId\":\"1\",\"state\":0}", claimed.toString());

		tap(activity, 0);
		waitFor(() -> !activity.isProgressShowing());
		assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
		assertEquals(5, server.data().getAsJsonArray("userCoupons").size());
	}

	/** Fails until common.ui.UserLogin (issue 3) is in the build. */
	@Test
	public void guestClaimingCouponIsSentToLogin() {
		SellCommonListActivity activity = open(category(server.find("categories", "cateId", "2").toString()));
		tap(activity, 0);
		assertEquals(context.getString(R.string.fisrt_logon), ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(activity).getNextStartedActivity();
		// This answers null when nothing with a component was started, so the assert fails with a
		// message rather than a NullPointerException.
		assertEquals("com.evvovio.appplatform.common.ui.UserLogin",
				started == null || started.getComponent() == null ? null : started.getComponent().getClassName());
	}

	@Test
	public void myCouponPickedForOrderType14() {
		login("1");
		SellCommonListActivity activity = open(list(14).putExtra("parentname", "选择优惠券")
				.putExtra("common_ispersonal", true).putExtra("common_isbuy", true).putExtra("good_price", 200.0));
		assertEquals(List.of("新人券 满100.00元减10.00元 有效期至2030-12-31",
				"满减券 满300.00元减30.00元 有效期至2030-12-31"), rows(activity));

		tap(activity, 1);
		assertEquals(context.getString(R.string.miss_expense_money), ShadowToast.getTextOfLatestToast());
		tap(activity, 0);
		assertTrue(activity.isFinishing());
		assertEquals(1001, shadowOf(activity).getResultCode());
		StoreCoupon coupon = (StoreCoupon) shadowOf(activity).getResultIntent().getSerializableExtra("readusebean");
		assertEquals("1", coupon.getId());
	}

	@Test
	public void myCouponsShowTheirStateType14() {
		login("1");
		List<String> rows = rows(open(list(14).putExtra("parentname", "我的优惠券")));
		// The third and fourth rows show each coupon's state where a valid coupon shows its expiry
		// date.
		assertEquals(List.of("家电券 满500.00元减50.00元 已过期", "会员券 满50.00元减5.00元 已使用"),
				rows.subList(2, 4));
	}

	@Test
	public void myFavouritesType17() {
		login("1");
		SellCommonListActivity activity = open(list(17));
		// The favourites list takes its title from a string resource rather than from an extra.
		assertEquals(context.getString(R.string.title_articlestore), title(activity));
		assertEquals(List.of("空气炸锅 ¥399.00", "蓝牙耳机 ¥199.00"), rows(activity));
	}

	@Test
	public void myReviewsType19() {
		login("1");
		SellCommonListActivity activity = open(list(19));
		assertEquals(context.getString(R.string.title_articlereview), title(activity));
		assertEquals(List.of("蓝牙耳机 音质很好 2024-04-01", "电饭煲 煮饭很香 2024-03-10"), rows(activity));
	}

	@Test
	public void reviewsOfOneGoodsType20() {
		SellCommonListActivity activity = open(list(20).putExtra("goodsId", "6"));
		assertEquals(context.getString(R.string.shop_commemt), title(activity));
		// Reviews of goods 6 need no login, and reviewers' phone numbers appear masked.
		assertEquals(List.of("138****0000 音质很好 2024-04-01", "139****0000 续航一般 2024-04-02"), rows(activity));
	}

	@Test
	public void myAddressPickedForOrderType13() {
		login("1");
		SellCommonListActivity activity = open(list(13).putExtra("parentname", "收货地址")
				.putExtra("common_ispersonal", true));
		// The title button is shown on the personal address list.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_title).getVisibility());
		assertEquals(List.of("张三  13800000000 北京市朝阳区建国路1号 点击选择此地址",
				"李四  13700000000 上海市浦东新区世纪大道2号 点击选择此地址"), rows(activity));

		tap(activity, 1);
		assertTrue(activity.isFinishing());
		// Tapping the second row finishes with that address, consignee 李四, and result code 1002.
		assertEquals(1002, shadowOf(activity).getResultCode());
		DeliveryAddress address = (DeliveryAddress) shadowOf(activity).getResultIntent()
				.getSerializableExtra("readusebean");
		assertEquals("李四", address.getConsignee());
	}

	@Test
	public void companiesType22() {
		SellCommonListActivity activity = open(category("{\"tag\":121,\"cateName\":\"门店\"}"));
		assertEquals(List.of("总店 北京市东城区王府井大街1号", "西城分店 北京市西城区西单北大街2号"), rows(activity));
		tap(activity, 1);
		// The second store's tap answers with the not_hotel_position toast.
		assertEquals(context.getString(R.string.not_hotel_position), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void productsOfTypeType24() {
		SellCommonListActivity activity = open(list(24).putExtra("typeId", 1).putExtra("parentname", "产品"));
		assertEquals(List.of("办公桌 ¥899.00", "办公椅 ¥399.00"), rows(activity));
	}

	@Test
	public void productsOfNavigationType120() {
		SellCommonListActivity activity = open(category("{\"tag\":120,\"bindId\":\"2\",\"cateId\":9,\"cateName\":\"会议家具\"}"));
		// The navigation category's cateName becomes the title.
		assertEquals("会议家具", title(activity));
		assertEquals(List.of("会议桌 ¥1599.00"), rows(activity));
	}

	@Test
	public void accountBillsType25() {
		login("1");
		SellCommonListActivity activity = open(list(25).putExtra("parentname", "收支明细"));
		// Each bill row shows its direction, amount, time and state.
		assertEquals(List.of("收入 ¥100.00 2024-04-01 10:00 完成", "支出 ¥35.50 2024-04-02 12:00 待处理"),
				rows(activity));
	}

	@Test
	public void serverErrorOffersRetryThatShowsTheList() {
		// A shop token other than zgyjsp makes the server answer token错误, which the screen shows
		// with again_net instead of rows. Restoring the token and tapping empty_btn then loads
		// three rows and hides unexpected_layout.
		server.data().getAsJsonObject("shop").addProperty("token", "other");
		SellCommonListActivity activity = open(list(23).putExtra("tagid", "1").putExtra("parentname", "推荐"));
		assertTrue(rows(activity).isEmpty());
		assertTrue(texts(activity).containsAll(List.of("token错误", context.getString(R.string.again_net))));

		server.data().getAsJsonObject("shop").addProperty("token", "zgyjsp");
		activity.findViewById(R.id.empty_btn).performClick();
		waitFor(() -> !activity.isProgressShowing());
		assertEquals(3, rows(activity).size());
		assertEquals(View.GONE, activity.findViewById(R.id.unexpected_layout).getVisibility());
	}

	@Test
	public void failedNextPageKeepsTheLoadedRows() {
		SellCommonListActivity activity = open(category(server.find("categories", "cateId", "1").toString()));
		// The token is broken only after the first page is in, so the next-page pull fails with
		// not_net while the 8 loaded rows stay.
		server.data().getAsJsonObject("shop").addProperty("token", "other");
		pull(activity, false);
		assertEquals(context.getString(R.string.not_net), ShadowToast.getTextOfLatestToast());
		assertEquals(8, rows(activity).size());
	}
}
