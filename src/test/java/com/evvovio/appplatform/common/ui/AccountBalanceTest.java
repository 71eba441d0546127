package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.sell.ui.SellCommonListActivity;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AccountBalanceTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void theme() {
		BaseApplication.getInstance().setThemeStyle(new Gson().fromJson(server.data().get("theme"), ThemeStyle.class));
	}

	private static void login(String userid) {
		// Each call replaces the app's current user, as login("2") does partway through the first
		// test.
		BaseApplication.getInstance().setUser(new Gson().fromJson(server.find("users", "userid", userid), UserInfo.class));
	}

	/** The balance screen started by its intent, with the server's answer shown. */
	private AccountBalanceActivity balance() {
		AccountBalanceActivity activity = Robolectric.buildActivity(AccountBalanceActivity.class,
				new Intent(context, AccountBalanceActivity.class)).setup().get();
		// A closed progress indicator is taken as the sign that the server's answer, or its error,
		// has been handled.
		waitFor(() -> !activity.isProgressShowing());
		return activity;
	}

	private static void type(DrawOutActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void pick(ListView list, int row) {
		// The adapter builds a fresh row view for the click, so the row need not be on screen;
		// position and id are both the row index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	private static ListView popupList() {
		// The recharge offers live in the list of the latest popup window.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.hotel_price);
	}

	private JsonObject lastBill() {
		JsonArray bills = server.data().getAsJsonArray("bills");
		// The newest bill is the last element; at least one bill must exist, or get(-1) throws.
		return bills.get(bills.size() - 1).getAsJsonObject();
	}

	@Test
	public void showsTheServersFiguresAndReloadsOnReturn() {
		login("1");
		ActivityController<AccountBalanceActivity> controller = Robolectric.buildActivity(AccountBalanceActivity.class,
				new Intent(context, AccountBalanceActivity.class)).setup();
		AccountBalanceActivity activity = controller.get();
		waitFor(() -> !activity.isProgressShowing());
		assertTrue(texts(activity).containsAll(List.of("帐户余额", "收支明细", "¥135.50", "¥115.50", "¥100.00",
				"¥20.00", "¥15.50", "充值", "提现")));
		// The right title action must lie wholly to the right of the back button, so the two do
		// not overlap.
		assertTrue(activity.findViewById(R.id.tv_title_right).getLeft() > activity.findViewById(R.id.btn_title_left).getRight());
		// The answer sets a minimum withdrawal of 10, which is why 5 is refused in the withdrawal
		// test.
		assertEquals(10, BaseApplication.getInstance().getMincash(), 0);

		// Raising the total on the server and then cycling pause and resume shows that the screen
		// asks again on resume.
		server.find("accounts", "userid", "1").addProperty("totalbalance", 235.5);
		controller.pause().resume();
		waitFor(() -> texts(activity).contains("¥235.50"));

		login("2");
		// User 2's balance screen hides the withdrawal part.
		assertEquals(View.GONE, balance().findViewById(R.id.account_draw_layout).getVisibility());
	}

	@Test
	public void serverErrorOffersReload() {
		login("1");
		// A wrong shop token makes the server answer with an error. Its message is toasted, and
		// the content is hidden in favour of the empty page's reload button.
		server.data().getAsJsonObject("shop").addProperty("token", "other");
		AccountBalanceActivity activity = balance();
		assertEquals("token错误", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.root_layout).getVisibility());

		// With the right token back, the reload button alone must bring the figures in.
		server.data().getAsJsonObject("shop").addProperty("token", "zgyjsp");
		activity.findViewById(R.id.empty_btn).performClick();
		waitFor(() -> texts(activity).contains("¥135.50"));
	}

	@Test
	public void withdrawalRefusesEmptyOrTooSmallAndRecordsAGoodOne() {
		login("1");
		AccountBalanceActivity balance = balance();
		balance.findViewById(R.id.account_draw_btn).performClick();
		DrawOutActivity activity = next(balance, DrawOutActivity.class);
		assertTrue(texts(activity).containsAll(List.of("提现金额", "帐户余额：¥135.50")));
		// The bill count before any submit proves that the refused attempts send nothing.
		int bills = server.data().getAsJsonArray("bills").size();

		type(activity, R.id.draw_account, "13800000000");
		type(activity, R.id.draw_money, "50");
		// The account name is still empty, so the form is refused with the empty-field toast.
		activity.findViewById(R.id.draw_out_btn).performClick();
		assertEquals(context.getString(R.string.feedback_enpty), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.draw_account_name, "张三");
		// A lone dot and 5 both fall below the minimum of 10 and get the same toast.
		type(activity, R.id.draw_money, ".");
		activity.findViewById(R.id.draw_out_btn).performClick();
		assertEquals(context.getString(R.string.money_least), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.draw_money, "5");
		activity.findViewById(R.id.draw_out_btn).performClick();
		assertEquals(context.getString(R.string.money_least), ShadowToast.getTextOfLatestToast());
		assertEquals(bills, server.data().getAsJsonArray("bills").size());

		type(activity, R.id.draw_money, "50");
		activity.findViewById(R.id.draw_out_btn).performClick();
		waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject bill = lastBill();
		// The fields compared are userid, type, amount, state and billtype, followed by the typed
		// account and name.
		assertEquals(List.of("1", "0", "50.0", "0", "3", "13800000000", "张三"), List.of(bill.get("userid").getAsString(),
				bill.get("type").getAsString(), bill.get("amount").getAsString(), bill.get("state").getAsString(),
				bill.get("billtype").getAsString(), bill.get("payaccount").getAsString(), bill.get("realname").getAsString()));
	}

	@Test
	public void rechargeWithActivityGoesToAlipayAndStaysUnpaid() {
		login("1");
		AccountBalanceActivity balance = balance();
		balance.findViewById(R.id.account_recharge_btn).performClick();
		DrawOutActivity activity = next(balance, DrawOutActivity.class);
		assertTrue(texts(activity).containsAll(List.of("帐户充值", "充值金额")));

		activity.findViewById(R.id.activity_choose).performClick();
		// Picks the first offer; its title then replaces the text of the choice control.
		pick(popupList(), 0);
		assertEquals("充100送10元", ((TextView) activity.findViewById(R.id.activity_choose)).getText().toString());
		type(activity, R.id.draw_money, ".");
		activity.findViewById(R.id.draw_out_btn).performClick();
		assertEquals(context.getString(R.string.money_least), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.draw_money, "100");
		activity.findViewById(R.id.draw_out_btn).performClick();
		// Payment ends cancelled here, so the form closes with the cancel toast. The bill sent
		// before payment stays on the server with amount 100.0, billtype 10 and the chosen offer's
		// id 1.
		waitFor(activity::isFinishing);
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		JsonObject bill = lastBill();
		assertEquals(List.of("1", "100.0", "10", "1"), List.of(bill.get("userid").getAsString(),
				bill.get("amount").getAsString(), bill.get("billtype").getAsString(), bill.get("activityid").getAsString()));
	}

	@Test
	public void billListOpensTheBillsDetail() {
		login("1");
		AccountBalanceActivity balance = balance();
		balance.findViewById(R.id.tv_title_right).performClick();
		SellCommonListActivity list = next(balance, SellCommonListActivity.class);
		waitFor(() -> !list.isProgressShowing());
		ListView rows = list.findViewById(R.id.common_listview);
		// Header rows count toward positions, so the second bill row is at the header count + 1.
		pick(rows, rows.getHeaderViewsCount() + 1);
		GetPayDetailActivity detail = next(list, GetPayDetailActivity.class);
		waitFor(() -> !detail.isProgressShowing());
		assertTrue(texts(detail).containsAll(List.of("收支详情", "支付宝提现", "¥35.50", "W2024040212000001",
				"2024-04-02 12:00", "提现申请", "13800000000", "张三")));
		// The bill opened here is a withdrawal, and its detail hides the pay-now button.
		assertEquals(View.GONE, detail.findViewById(R.id.account_recharge_btn).getVisibility());
	}

	@Test
	public void unfinishedRechargeOffersPayNowAndStaysUnpaid() {
		login("2");
		// The detail is opened directly by its order id extra, here user 2's bill B004.
		GetPayDetailActivity detail = Robolectric.buildActivity(GetPayDetailActivity.class,
				new Intent(context, GetPayDetailActivity.class).putExtra("accountBill", "B004")).setup().get();
		waitFor(() -> !detail.isProgressShowing());
		assertTrue(texts(detail).containsAll(List.of("未完成充值订单", "待处理", "¥20.00", "立即付款")));

		detail.findViewById(R.id.account_recharge_btn).performClick();
		waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !detail.isProgressShowing());
		// After the cancelled payment, the bill's billtype is still 10 and the screen still calls
		// it unfinished.
		assertEquals(10, server.find("bills", "orderId", "B004").get("billtype").getAsInt());
		assertTrue(texts(detail).contains("未完成充值订单"));
	}
}
