/*
 * Runs the order list and order detail screens under Robolectric against the test server, as user
 * 1 with the shop theme. Each test opens a detail, waits for its load to end, and taps its
 * buttons. It then checks the server's order record, the result code the detail finishes with, and
 * the last toast. The pay test steers AliPay through its static paid flag, which is reset after
 * each test.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivityTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void login() {
		BaseApplication.getInstance().setThemeStyle(new Gson().fromJson(server.data().get("theme"), ThemeStyle.class));
		BaseApplication.getInstance().setUser(new Gson().fromJson(server.find("users", "userid", "1"), UserInfo.class));
	}

	@After
	public void unpaid() {
		// paid is static, so without this reset a paying test would make the next test's payment
		// succeed.
		AliPay.paid = false;
	}

	private static OrderDetailActivity detail(Intent intent) {
		OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		waitFor(() -> !activity.isProgressShowing());
		return activity;
	}

	private OrderDetailActivity detail(String orderId) {
		return detail(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
	}

	/**
	 * Each data row's texts are joined with spaces, skipping header views, so a whole row compares
	 * as one string.
	 */
	private static List<String> rows(OrderActivity activity) {
		ListView list = activity.findViewById(R.id.common_listview);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			rows.add(String.join(" ", texts(adapter.getView(i, null, list))));
		}
		return rows;
	}

	private String status(OrderDetailActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_order_success)).getText().toString();
	}

	private JsonObject order(String orderId) {
		return server.find("orders", "order_id", orderId);
	}

	@Test
	public void orderListOpensDetailAndReloadsAfterReceipt() {
		OrderActivity list = Robolectric.buildActivity(OrderActivity.class, AppConfig.intentConfig(
				new Gson().fromJson(server.find("categories", "cateId", "5"), Category.class), context)).setup().get();
		waitFor(() -> !list.isProgressShowing());
		assertTrue(texts(list).contains("我的订单"));
		assertEquals(List.of("订单号：202404200001 待付款 蓝牙耳机 x1 ¥199.00",
				"订单号：202404100001 已发货 电饭煲 x2 ¥598.00"), rows(list));

		ListView listView = list.findViewById(R.id.common_listview);
		// Header count plus one is the second order row, 202404100001, which is shipped.
		int row = listView.getHeaderViewsCount() + 1;
		listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
		Intent started = shadowOf(list).getNextStartedActivity();
		OrderDetailActivity detail = detail(started);
		assertTrue(texts(detail).containsAll(List.of("已发货", "202404100001", "顺丰速运", "电饭煲", "x2", "¥598.00",
				"查看物流", "确认收货")));

		detail.findViewById(R.id.tv_pay).performClick();
		// The confirm dialog carries 确定 on its negative button, so that is the button clicked.
		assertEquals("确定", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(detail::isFinishing);
		// Confirming receipt sets shipping_status 2 on order 1002 and leaves user 1 with 159
		// points.
		assertEquals(2, order("1002").get("shipping_status").getAsInt());
		assertEquals(159, server.find("users", "userid", "1").get("integral_amount").getAsInt());
		// Robolectric does not return a finished screen's result by itself. Handing the detail's
		// code and intent to the list plays the part of onActivityResult, after which the list
		// reloads and shows 已收货.
		shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		waitFor(() -> !list.isProgressShowing());
		assertTrue(rows(list).get(1).contains("已收货"));
	}

	@Test
	public void receivedOrderButtonReviewsAndAsksNoReceipt() {
		// With shipping_status 2 the pay button reads 评价, and tapping it opens no confirm dialog.
		order("1002").addProperty("shipping_status", 2);
		OrderDetailActivity activity = detail("1002");
		assertEquals("评价", ((TextView) activity.findViewById(R.id.tv_pay)).getText().toString());
		activity.findViewById(R.id.tv_pay).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cancellingUnpaidOrderChangesItOnTheServer() {
		OrderDetailActivity activity = detail("1001");
		assertEquals(context.getString(R.string.order_status_nopay), status(activity));
		// On an unpaid order this button offers cancelling. After dialog_positive confirms,
		// order_status is 2 and the screen finishes with result code 100.
		activity.findViewById(R.id.btn_apply_refund).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		waitFor(activity::isFinishing);
		assertEquals(2, order("1001").get("order_status").getAsInt());
		assertEquals(100, shadowOf(activity).getResultCode());
		assertEquals(context.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payingAnswersUnpaidUntilTheStandInPays() {
		OrderDetailActivity activity = detail("1001");
		activity.findViewById(R.id.tv_pay).performClick();
		// With paid false, pay() answers resultStatus 6001. The screen reports this as 支付已取消 and
		// order_status stays 0.
		waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, order("1001").get("order_status").getAsInt());

		// Now pay() answers 9000. The order gets order_status 1 and payType 1, the status reads
		// order_no_goods, and the result code is 20.
		AliPay.paid = true;
		activity.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> context.getString(R.string.order_no_goods).equals(status(activity)));
		assertEquals(1, order("1001").get("order_status").getAsInt());
		assertEquals("1", order("1001").get("payType").getAsString());
		assertEquals(20, shadowOf(activity).getResultCode());
	}
}
