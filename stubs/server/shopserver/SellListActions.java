/*
 * Part of the shop API stand-in: the actions of the goods, coupon, address, favourite, review,
 * company, product and bill lists (SellCommonListActivity), each filtered and paged on the data.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SellListActions {

	static void register(final ShopServer server) {
		// 商品: params是JSON的查询条件(关键字、分类、品牌、排序、分页)
		server.register("Shops", "mallGetGoodListV3", request -> {
			JsonObject params = JsonParser.parseString(request.param("params")).getAsJsonObject();
			List<JsonObject> goods = new ArrayList<JsonObject>();
			for (JsonElement element : server.array("goods")) {
				JsonObject item = element.getAsJsonObject();
				if (matches(params, "cateId", item.get("cateId").getAsString())
						&& matches(params, "brandId", item.get("brandId").getAsString())
						&& (!params.has("key") || item.get("name").getAsString()
								.contains(params.get("key").getAsString()))) {
					goods.add(item);
				}
			}
			if (params.has("sort")) {
				String field = params.has("sorttype") ? params.get("sorttype").getAsString() : "id";
				Comparator<JsonObject> order = field.equals("id")
						? Comparator.comparingInt(o -> o.get("id").getAsInt())
						: Comparator.comparing(o -> o.get(field).getAsString());
				goods.sort(params.get("sort").getAsString().equals("desc") ? order.reversed() : order);
			}
			return page(goods, intOf(params, "pagenow"), intOf(params, "pagecount"), "goodsList", "pageinfo");
		});
		// 推荐标签下的商品
		server.register("WapIndex", "getRecomTagGoodListV2", request -> {
			List<JsonObject> goods = new ArrayList<JsonObject>();
			for (JsonElement element : server.array("goods")) {
				if (element.getAsJsonObject().getAsJsonArray("tags").contains(new JsonPrimitive(request.param("tagid")))) {
					goods.add(element.getAsJsonObject());
				}
			}
			return paged(request, goods, "goodsList", "pageinfo");
		});
		// 企业产品: 按typeId
		server.register("WapIndex", "getProductList", request -> {
			List<JsonObject> products = select(server, "products", "typeId", request.param("typeId"));
			JsonObject answer = paged(request, products, "productList", "pageinfo");
			answer.add("slides", new JsonArray());
			return answer;
		});
		// 商城的优惠券
		server.register("Shops", "mallGetCouponListV2", request ->
				paged(request, select(server, "coupons", null, null), "couponslist", "pageinfo"));
		// 领取优惠券, 同一张只能领一次
		server.register("Usercenter", "mall_getcoupon", request -> {
			String userid = server.user(request.param("user_id")).get("userid").getAsString();
			String couponId = request.param("coupon_id");
			if (server.find("coupons", "id", couponId) == null) {
				throw new ShopServer.ApiError("优惠券不存在");
			}
			for (JsonObject owned : select(server, "userCoupons", "userid", userid)) {
				if (owned.get("couponId").getAsString().equals(couponId)) {
					throw new ShopServer.ApiError("您已领取过该优惠券");
				}
			}
			JsonObject owned = new JsonObject();
			owned.addProperty("userid", userid);
			owned.addProperty("couponId", couponId);
			owned.addProperty("state", 0);
			server.data().getAsJsonArray("userCoupons").add(owned);
			return new JsonObject();
		});
		// 我的优惠券: 优惠券加上使用状态
		server.register("Usercenter", "mallgetCouponsV2", request -> {
			List<JsonObject> coupons = new ArrayList<JsonObject>();
			for (JsonObject owned : select(server, "userCoupons", "userid", request.param("user_id"))) {
				JsonObject coupon = server.find("coupons", "id", owned.get("couponId").getAsString()).deepCopy();
				coupon.add("state", owned.get("state"));
				coupons.add(coupon);
			}
			return paged(request, coupons, "couponslist", "pageinfo");
		});
		// 我的收藏
		server.register("Usercenter", "mall_getFavorites", request -> {
			List<JsonObject> goods = new ArrayList<JsonObject>();
			for (JsonObject favorite : select(server, "favorites", "userid", request.param("user_id"))) {
				goods.add(server.find("goods", "id", favorite.get("goodsId").getAsString()));
			}
			return paged(request, goods, "goodsList", "pageinfo");
		});
		// 一个商品的评价
		server.register("Goodsdetail", "mall_getevaluates", request -> paged(request,
				select(server, "evaluates", "goodsId", request.param("goodsId")), "evaluateslist", "pageinfo"));
		// 我的评价: 评价加上商品名
		server.register("Usercenter", "ReviewGoodsList", request -> {
			List<JsonObject> reviews = select(server, "evaluates", "userid", request.param("userId"));
			for (JsonObject review : reviews) {
				review.add("goodsName", server.find("goods", "id", review.get("goodsId").getAsString()).get("name"));
			}
			return paged(request, reviews, "reviewList", "pageInfo");
		});
		// 收货地址(不分页)
		server.register("Usercenter", "mall_getAddress", request -> {
			JsonArray list = new JsonArray();
			select(server, "addresses", "userid", request.param("user_id")).forEach(list::add);
			JsonObject answer = new JsonObject();
			answer.add("addressList", list);
			return answer;
		});
		// 门店(不分页)
		server.register("WapIndex", "getCompanyInfo", request -> {
			JsonObject answer = new JsonObject();
			answer.add("info", server.array("companies"));
			return answer;
		});
		// 账户收支记录
		server.register("Usercenter", "mall_getAccountBills", request -> paged(request,
				select(server, "bills", "userid", request.param("userid")), "billslist", "pageinfo"));
	}

	/** The copies of the named array's elements whose field equals value (all when field is null). */
	private static List<JsonObject> select(ShopServer server, String name, String field, String value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement element : server.array(name)) {
			JsonObject object = element.getAsJsonObject();
			if (field == null || object.get(field).getAsString().equals(value)) {
				list.add(object);
			}
		}
		return list;
	}

	/** A condition absent from the query matches everything. */
	private static boolean matches(JsonObject params, String field, String value) {
		return !params.has(field) || params.get(field).getAsString().equals(value);
	}

	private static int intOf(JsonObject params, String field) throws ShopServer.ApiError {
		if (!params.has(field)) {
			throw new ShopServer.ApiError("缺少参数" + field);
		}
		return params.get(field).getAsInt();
	}

	private static JsonObject paged(ShopServer.Request request, List<JsonObject> all, String listName,
			String pageName) throws ShopServer.ApiError {
		return page(all, request.intParam("currentPage"), request.intParam("pageRecords"), listName, pageName);
	}

	/** One page of the list under listName, and {currentPage, totalPages, totalRecords} under pageName. */
	private static JsonObject page(List<JsonObject> all, int currentPage, int pageRecords, String listName,
			String pageName) throws ShopServer.ApiError {
		if (currentPage < 1 || pageRecords < 1) {
			throw new ShopServer.ApiError("分页参数错误");
		}
		JsonArray rows = new JsonArray();
		for (int i = (currentPage - 1) * pageRecords; i < Math.min(all.size(), currentPage * pageRecords); i++) {
			rows.add(all.get(i));
		}
		JsonObject info = new JsonObject();
		info.addProperty("currentPage", currentPage);
		info.addProperty("totalPages", Math.max(1, (all.size() + pageRecords - 1) / pageRecords));
		info.addProperty("totalRecords", all.size());
		JsonObject answer = new JsonObject();
		answer.add(listName, rows);
		answer.add(pageName, info);
		return answer;
	}
}
