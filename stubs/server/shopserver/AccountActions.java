/*
 * Part of the shop API stand-in: the user's account (AccountBalanceActivity, DrawOutActivity,
 * GetPayDetailActivity). "accounts" holds each user's balances, "salespromotion" the recharge
 * activities; a withdrawal or recharge request is kept in "bills" (pending; a recharge stays an
 * unfinished recharge order, billtype 10, until paid), and the checks before paying read it.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Registers the Usercenter handlers. Each handler finds the user through server.user and the
 * account in "accounts", and reports failures as ApiError. The two verification handlers accept
 * only billtype 10, and detail reshapes any bill into the orderdetail answer.
 */
class AccountActions {

	static void register(final ShopServer server) {
		// 余额和充值活动
		server.register("Usercenter", "mall_getAccountBalance", request -> {
			JsonObject answer = new JsonObject();
			answer.add("accountbalance", account(server, request.param("userid")));
			answer.add("salespromotion", server.array("salespromotion"));
			return answer;
		});
		// 提现申请: 可提现的用户, 金额在最低提现金额和可提现余额(总额减赠送)之间
		server.register("Usercenter", "mall_accountBalanceCheck", request -> {
			JsonObject account = account(server, request.param("userid"));
			double sum = amount(request.param("cashsum"));
			if (account.get("cancash").getAsInt() != 1) {
				throw new ShopServer.ApiError("暂不能提现");
			}
			// Example: with totalbalance 100, presentbalance 20 and mincash 10, amounts from 10 to
			// 80 pass, while 5 or 85 is refused.
			if (sum < account.get("mincash").getAsDouble() || sum > account.get("totalbalance").getAsDouble()
					- account.get("presentbalance").getAsDouble()) {
				throw new ShopServer.ApiError("提现金额超出范围");
			}
			JsonObject bill = bill(server, request.param("userid"), 0, sum, "W", 3, "提现申请");
			bill.addProperty("payaccount", request.param("alipayaccount"));
			bill.addProperty("realname", request.param("realname"));
			return new JsonObject();
		});
		// 充值申请: 记为未完成的充值订单
		server.register("Usercenter", "mall_accountRecharge", request -> {
			account(server, request.param("userid"));
			double sum = amount(request.param("sums"));
			if (sum < 0.01) {
				throw new ShopServer.ApiError("充值金额错误");
			}
			String remark = "帐户充值";
			String activityid = request.optional("activityid", null);
			if (activityid != null) {
				JsonObject activity = server.find("salespromotion", "activityid", activityid);
				if (activity == null) {
					throw new ShopServer.ApiError("充值活动不存在");
				}
				remark = activity.get("name").getAsString();
			}
			JsonObject bill = bill(server, request.param("userid"), 1, sum, "R", 10, remark);
			if (activityid != null) {
				bill.addProperty("activityid", activityid);
			}
			return detail(bill);
		});
		// 付款前核对充值订单(支付宝)
		server.register("Usercenter", "mall_verificationRecharge", request ->
				detail(unpaid(find(server, request.param("userid"), request.param("orderid")))));
		// 付款前核对充值订单并下微信预支付单
		server.register("Usercenter", "mall_verificationRechargeWX", request -> {
			JsonObject bill = unpaid(find(server, request.param("userid"), request.param("orderid")));
			JsonObject theme = server.data().getAsJsonObject("theme");
			JsonObject wxorder = new JsonObject();
			wxorder.add("appid", theme.get("wxpayappid"));
			wxorder.add("mchid", theme.get("wxpaymerhantid"));
			wxorder.addProperty("perpayid", "wx" + bill.get("ordersn").getAsString());
			wxorder.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
			JsonObject answer = new JsonObject();
			answer.add("wxorder", wxorder);
			return answer;
		});
		// 一条收支记录的详情
		server.register("Usercenter", "mall_getAccountBillsInfo", request ->
				detail(find(server, request.param("userid"), request.param("orderid"))));
	}

	private static JsonObject account(ShopServer server, String userid) throws ShopServer.ApiError {
		JsonObject account = server.find("accounts", "userid", server.user(userid).get("userid").getAsString());
		if (account == null) {
			throw new ShopServer.ApiError("帐户不存在");
		}
		return account;
	}

	private static double amount(String value) throws ShopServer.ApiError {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw new ShopServer.ApiError("金额错误");
		}
	}

	/** A new pending bill of the user (type 0 out, 1 in), kept in "bills". */
	private static JsonObject bill(ShopServer server, String userid, int type, double amount, String prefix,
			int billtype, String remark) {
		// Ids come from the bill count: with 4 bills stored, the new one is B005 and its ordersn
		// ends in 0005.
		int count = server.data().getAsJsonArray("bills").size() + 1;
		Date now = new Date();
		JsonObject bill = new JsonObject();
		bill.addProperty("orderId", String.format("B%03d", count));
		bill.addProperty("userid", userid);
		bill.addProperty("type", type);
		bill.addProperty("amount", amount);
		bill.addProperty("state", 0);
		bill.addProperty("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		bill.addProperty("ordersn", prefix + new SimpleDateFormat("yyyyMMddHHmm").format(now)
				+ String.format("%04d", count));
		bill.addProperty("billtype", billtype);
		bill.addProperty("remark", remark);
		bill.addProperty("payaccount", "");
		bill.addProperty("realname", "");
		server.data().getAsJsonArray("bills").add(bill);
		return bill;
	}

	/** The user's bill; another user's bill is not found. */
	private static JsonObject find(ShopServer server, String userid, String orderId) throws ShopServer.ApiError {
		JsonObject bill = server.find("bills", "orderId", orderId);
		if (bill == null || !bill.get("userid").getAsString().equals(server.user(userid).get("userid").getAsString())) {
			throw new ShopServer.ApiError("记录不存在");
		}
		return bill;
	}

	private static JsonObject unpaid(JsonObject bill) throws ShopServer.ApiError {
		if (bill.get("billtype").getAsInt() != 10) {
			throw new ShopServer.ApiError("订单状态已改变");
		}
		return bill;
	}

	/** The bill as AccountBillInfo. */
	private static JsonObject detail(JsonObject bill) {
		JsonObject info = new JsonObject();
		info.add("billid", bill.get("orderId"));
		info.add("type", bill.get("billtype"));
		for (String name : new String[] {"ordersn", "amount", "updatetime", "remark", "payaccount", "realname"}) {
			info.add(name, bill.get(name));
		}
		JsonObject answer = new JsonObject();
		answer.add("orderdetail", info);
		return answer;
	}
}
