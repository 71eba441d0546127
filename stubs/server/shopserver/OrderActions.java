/*
 * Part of the shop API stand-in: goods and activity details (GrouponSummaryActivity and
 * ProductDetailActivity), the user's orders, their cancel and receipt, and the payment checks
 * and callbacks (OrderDetailActivity).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class OrderActions {

	static void register(final ShopServer server) {
		// 商品详情: 详情和规格
		server.register("Goodsdetail", "mall_getgooddetailV3", request ->
				goodsDetail(server, request.param("goodsId")));
		// 活动详情: 活动、活动商品的详情和规格
		server.register("Goodsdetail", "mall_getActivityDetailV3", request -> {
			JsonObject activity = server.find("activities", "actId", request.param("activityId"));
			if (activity == null) {
				throw new ShopServer.ApiError("活动不存在");
			}
			JsonObject answer = goodsDetail(server, activity.get("goodsId").getAsString());
			answer.add("activityDetail", activity);
			return answer;
		});
		// 用户的订单, 新的在前(不分页)
		server.register("Usercenter", "mall_getOrderList", request -> {
			String userid = server.user(request.param("user_id")).get("userid").getAsString();
			List<JsonObject> orders = new ArrayList<JsonObject>();
			for (JsonElement element : server.array("orders")) {
				if (element.getAsJsonObject().get("userid").getAsString().equals(userid)) {
					orders.add(element.getAsJsonObject());
				}
			}
			orders.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
			JsonArray list = new JsonArray();
			orders.forEach(list::add);
			JsonObject info = new JsonObject();
			info.addProperty("currentPage", 1);
			info.addProperty("totalPages", 1);
			info.addProperty("totalRecords", orders.size());
			JsonObject answer = new JsonObject();
			answer.add("orderList", list);
			answer.add("pageinfo", info);
			return answer;
		});
		server.register("Usercenter", "mall_getOrderDetailV4", request ->
				detail(order(server, request.param("user_id"), request.param("order_id"))));
		// 只有未付款的订单能取消
		server.register("Usercenter", "setOrderCancel", request -> {
			JsonObject order = unpaid(order(server, request.param("userid"), request.param("orderid")));
			order.addProperty("order_status", 2);
			return new JsonObject();
		});
		// 确认收货: 已发货的订单, 订单积分加给用户
		server.register("Usercenter", "mall_setOrderOpera", request -> {
			JsonObject order = order(server, request.param("user_id"), request.param("order_id"));
			if (!"receipt".equals(request.param("operating")) || order.get("order_status").getAsInt() != 1
					|| order.get("shipping_status").getAsInt() != 1) {
				throw new ShopServer.ApiError("订单状态已改变");
			}
			order.addProperty("shipping_status", 2);
			JsonObject user = server.user(order.get("userid").getAsString());
			user.addProperty("integral_amount", user.get("integral_amount").getAsInt()
					+ order.get("integral").getAsInt());
			return new JsonObject();
		});
		// 付款前核对订单(支付宝)
		server.register("Usercenter", "mall_orderInfoVerification", request ->
				detail(unpaid(order(server, request.param("userId"), request.param("orderId")))));
		// 付款前核对订单并下微信预支付单
		server.register("Usercenter", "mall_orderInfoVerificationWX", request -> {
			JsonObject order = unpaid(order(server, request.param("userId"), request.param("orderId")));
			JsonObject theme = server.data().getAsJsonObject("theme");
			JsonObject wxorder = new JsonObject();
			wxorder.add("appid", theme.get("wxpayappid"));
			wxorder.add("mchid", theme.get("wxpaymerhantid"));
			wxorder.addProperty("perpayid", "wx" + order.get("order_sn").getAsString());
			wxorder.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
			JsonObject answer = new JsonObject();
			answer.add("wxorder", wxorder);
			return answer;
		});
		// 付款成功的回调: 记下支付方式和支付单号, 订单变为已付款
		server.register("Usercenter", "mall_setOrderPayedV2", request -> {
			JsonObject order = unpaid(order(server, request.param("user_id"), request.param("order_id")));
			order.addProperty("order_status", 1);
			order.addProperty("payType", request.param("payType"));
			order.addProperty("payOrderId", request.param("payOrderId"));
			return new JsonObject();
		});
	}

	/** The goods as GoodDetail (goodsDetails adds to or overrides the defaults) and its specs. */
	private static JsonObject goodsDetail(ShopServer server, String goodsId) throws ShopServer.ApiError {
		JsonObject goods = server.find("goods", "id", goodsId);
		if (goods == null) {
			throw new ShopServer.ApiError("商品不存在");
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("goodsId", goodsId);
		detail.add("goodsname", goods.get("name"));
		detail.add("goods_img", goods.get("imgUrl"));
		JsonArray imgs = new JsonArray();
		imgs.add(goods.get("imgUrl"));
		detail.add("goodsImgs", imgs);
		detail.add("shopprice", goods.get("marketPrice"));
		detail.addProperty("unifiedspec", 1);
		detail.addProperty("goodsnumber", -1);
		for (String name : new String[] {"desc", "freight", "specnameone", "specnametwo", "specnamethree",
				"specnamefour"}) {
			detail.addProperty(name, "");
		}
		int comments = 0;
		for (JsonElement evaluate : server.array("evaluates")) {
			if (evaluate.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
				comments++;
			}
		}
		detail.addProperty("comments", comments);
		JsonArray spec = new JsonArray();
		JsonObject extra = server.find("goodsDetails", "goodsId", goodsId);
		if (extra != null) {
			for (String name : extra.keySet()) {
				if (name.equals("spec")) {
					spec = extra.getAsJsonArray("spec");
				} else {
					detail.add(name, extra.get(name));
				}
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("detail", detail);
		answer.add("spec", spec);
		return answer;
	}

	/** The user's order; another user's order is not found. */
	private static JsonObject order(ShopServer server, String userid, String orderId) throws ShopServer.ApiError {
		JsonObject order = server.find("orders", "order_id", orderId);
		if (order == null || !order.get("userid").getAsString().equals(server.user(userid).get("userid").getAsString())) {
			throw new ShopServer.ApiError("订单不存在");
		}
		return order;
	}

	private static JsonObject unpaid(JsonObject order) throws ShopServer.ApiError {
		if (order.get("order_status").getAsInt() != 0) {
			throw new ShopServer.ApiError("订单状态已改变");
		}
		return order;
	}

	private static JsonObject detail(JsonObject order) {
		JsonObject answer = new JsonObject();
		answer.add("detail", order);
		return answer;
	}
}
