/*
 * Part of the shop API stand-in: the company product detail and the price inquiry form (the
 * product list is SellListActions' getProductList).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers two WapIndex handlers that look products up by productId. The detail handler
 * increments the stored click count, then answers with a renamed copy.
 */
class CompanyActions {

	static void register(final ShopServer server) {
		// 产品详情: 每看一次点击数加一
		server.register("WapIndex", "getProductDetail", request -> {
			JsonObject product = server.find("products", "productId", request.param("productId"));
			if (product == null) {
				throw new ShopServer.ApiError("产品不存在");
			}
			product.addProperty("clikNum", product.has("clikNum") ? product.get("clikNum").getAsInt() + 1 : 1);
			JsonObject info = product.deepCopy();
			info.add("productName", info.remove("name"));
			info.add("nowPrice", info.remove("price"));
			if (!info.has("atlas")) {
				info.add("atlas", new JsonArray());
			}
			JsonObject answer = new JsonObject();
			answer.add("productInfo", info);
			return answer;
		});
		// 询价: 记下联系人和内容
		server.register("WapIndex", "sendInformation", request -> {
			String productId = request.param("productId");
			if (server.find("products", "productId", productId) == null) {
				throw new ShopServer.ApiError("产品不存在");
			}
			JsonObject inquiry = new JsonObject();
			inquiry.addProperty("productId", productId);
			for (String name : new String[] {"personName", "telPhone", "email", "content"}) {
				inquiry.addProperty(name, request.param(name));
			}
			server.data().getAsJsonArray("inquiries").add(inquiry);
			return new JsonObject();
		});
	}
}
