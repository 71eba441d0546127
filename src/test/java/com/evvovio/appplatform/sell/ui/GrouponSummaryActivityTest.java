/*
 * Drives the goods detail screen of group-buy and flash-sale activities under Robolectric against
 * the test server's data, checking what it shows and which counts its buy flow accepts. Tests put
 * state on BaseApplication and the server's JSON records, open the screen through open, and buy
 * through the spec dialog, either via buy or by hand. Each test then reads the next intent the
 * screen started.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.utils.AppConfig;
import com.evvovio.appplatform.sell.bean.BenefitActivities;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GrouponSummaryActivityTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void theme() {
		BaseApplication.getInstance().setThemeStyle(new Gson().fromJson(server.data().get("theme"), ThemeStyle.class));
		// ShopHomeActivity's goods list is static and outlives a test. The spec dialog test
		// expects it empty before buying and holding one item after, which an earlier test's
		// purchase would break.
		ShopHomeActivity.getGoodsItems().clear();
	}

	/** Creates the detail screen with the caller's intent and waits for the server's answer. */
	private static <T extends GrouponSummaryActivity> ActivityController<T> open(Class<T> type, Intent intent) {
		// setup() runs the screen through create, start and resume. The wait then holds until the
		// view with id show is displayed, so texts read after it come from the loaded activity,
		// not the empty layout.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		waitFor(() -> controller.get().findViewById(R.id.show).isShown());
		return controller;
	}

	/** Types the count in the spec dialog and taps buy; answers the order screen started, or null. */
	private static Intent buy(Intent intent, String count) {
		ActivityController<GrouponSummaryActivity> detail = open(GrouponSummaryActivity.class, intent);
		// This tap opens the spec dialog, and getLatestDialog picks up the dialog just shown, so
		// no other dialog may open in between.
		detail.get().findViewById(R.id.serial_good_linear).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.num)).setText(count);
		dialog.findViewById(R.id.dialog_now_buy).performClick();
		// Null here means the count was refused. The screen is destroyed so the next buy opens a
		// fresh one.
		Intent started = shadowOf(detail.get()).getNextStartedActivity();
		detail.destroy();
		return started;
	}

	@Test
	public void singleSpecGoodsKeepThePerUserLimit() {
		BaseApplication.getInstance().setUser(new Gson().fromJson(server.find("users", "userid", "1"), UserInfo.class));
		Intent byBody = new Intent(context, GrouponSummaryActivity.class).putExtra("activity_body",
				new Gson().fromJson(server.find("activities", "actId", "2"), BenefitActivities.class));
		// With no limit (0) and five in stock, a count of 2 is accepted.
		assertNotNull(buy(byBody, "2")); // 不限购(0), 库存5件
		// The record is edited in place to give activity 2 a limit of 2. This screen is opened by
		// activityId, so it loads that edited record, and a count of 3 is refused.
		server.find("activities", "actId", "2").addProperty("maxPreUser", 2);
		assertNull(buy(new Intent(context, GrouponSummaryActivity.class).putExtra("activityId", "2"), "3"));
		// putExtra replaces the old body on the same intent with one rebuilt from the edited
		// record. With goodsnumber -1 on the goods, 3 is still refused, so the limit also holds
		// when the activity arrives as a body.
		server.find("goodsDetails", "goodsId", "1").addProperty("goodsnumber", -1);
		assertNull(buy(byBody.putExtra("activity_body",
				new Gson().fromJson(server.find("activities", "actId", "2"), BenefitActivities.class)), "3"));
	}

	@Test
	public void goodsListRowOpensItsDetail() {
		Intent list = AppConfig.intentConfig(new Gson().fromJson(server.find("categories", "cateId", "1"),
				Category.class), context);
		SellCommonListActivity activity = Robolectric.buildActivity(SellCommonListActivity.class, list).setup().get();
		waitFor(() -> !activity.isProgressShowing());
		ListView rows = activity.findViewById(R.id.common_listview);
		// Header views take the first positions, so the first goods row sits at the header count.
		int first = rows.getHeaderViewsCount();
		rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);

		Intent started = shadowOf(activity).getNextStartedActivity();
		ActivityController<ProductDetailActivity> detail = open(ProductDetailActivity.class, started);
		// The discount follows from the prices: 459 / 559 is about 0.82, shown as 8.2折.
		assertTrue(texts(detail.get()).containsAll(List.of("移动硬盘", "¥459.00", "¥559.00", "8.2折", "立即购买")));
		detail.destroy();
	}

	@Test
	public void activityCategoryOpensTheActivityGoods() {
		// The screen is built directly with the extras AppConfig gives a tag-107 category with
		// bindId 1. This checks that those extras are enough to load activity 1.
		Intent intent = AppConfig.intentConfig(new Gson().fromJson(
				"{\"tag\":107,\"bindId\":\"1\",\"cateName\":\"秒杀\"}", Category.class), context);
		ActivityController<GrouponSummaryActivity> detail = open(GrouponSummaryActivity.class, intent);
		// 99 / 299 is about 0.33, shown as 3.3折. 已选：黑色 is the spec shown before any is picked.
		assertTrue(texts(detail.get()).containsAll(List.of("蓝牙耳机", "¥99.00", "¥299.00", "3.3折", "距结束",
				"已售120件", "包邮", "赠送10积分", "热销", "已选：黑色")));
		detail.destroy();
	}

	@Test
	public void unknownActivityShowsTheServerError() {
		// This does not go through open, because show is never displayed for an unknown activity,
		// so the wait is on the progress ending instead.
		ActivityController<GrouponSummaryActivity> detail = Robolectric.buildActivity(GrouponSummaryActivity.class,
				new Intent(context, GrouponSummaryActivity.class).putExtra("activityId", "9")).setup();
		waitFor(() -> !detail.get().isProgressShowing());
		assertTrue(texts(detail.get()).contains("活动不存在"));
		detail.destroy();
	}

	@Test
	public void specDialogRefusesZeroAndOverLimitAndBuyHandsTheGoodsOn() {
		BaseApplication.getInstance().setUser(new Gson().fromJson(server.find("users", "userid", "1"), UserInfo.class));
		ActivityController<GrouponSummaryActivity> detail = open(GrouponSummaryActivity.class,
				new Intent(context, GrouponSummaryActivity.class).putExtra("activityId", "1")
						.putExtra("activity_type", "seckill"));
		GrouponSummaryActivity activity = detail.get();
		activity.findViewById(R.id.serial_good_linear).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		EditText num = dialog.findViewById(R.id.num);

		// 0 is under the minimum and 3 over what activity 1 allows. Both are refused with a toast,
		// add nothing to the goods list and start no screen.
		num.setText("0");
		dialog.findViewById(R.id.dialog_now_buy).performClick();
		assertEquals(context.getString(R.string.exceed_min), ShadowToast.getTextOfLatestToast());
		num.setText("3");
		dialog.findViewById(R.id.dialog_now_buy).performClick();
		assertEquals(context.getString(R.string.exceed_max), ShadowToast.getTextOfLatestToast());
		assertTrue(ShopHomeActivity.getGoodsItems().isEmpty());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		GridView specs = dialog.findViewById(R.id.product_spec_gridview);
		// Clicking the grid's second cell picks the second spec, which the summary then shows as
		// 白色.
		specs.getAdapter().getView(1, null, specs).performClick();
		num.setText("2");
		dialog.findViewById(R.id.dialog_now_buy).performClick();
		assertTrue(texts(activity).contains("已选：白色"));
		// The accepted count of 2 puts one item into the static list. The order intent names
		// AddOrderActivity and carries activity_type and the activity id as actId.
		assertEquals(1, ShopHomeActivity.getGoodsItems().size());
		assertEquals("蓝牙耳机", ShopHomeActivity.getGoodsItems().get(0).getGoodsname());
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.evvovio.appplatform.sell.ui.AddOrderActivity", order.getComponent().getClassName());
		assertEquals("seckill", order.getStringExtra("activity_type"));
		assertEquals("1", order.getStringExtra("actId"));
		detail.destroy();
	}
}
