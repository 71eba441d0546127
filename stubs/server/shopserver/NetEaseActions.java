/*
 * Part of the shop API stand-in: the categories of the NetEase-style home (getCategorys).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NetEaseActions {

	static void register(final ShopServer server) {
		// parentId下的分类(各带全部下级分类)和首页轮播图
		server.register("WapIndex", "getCategorys", request -> {
			JsonObject answer = new JsonObject();
			answer.add("cateList", tree(server, request.intParam("parentId")));
			answer.add("slides", server.array("slides"));
			return answer;
		});
	}

	/** The categories under parentId, each with its whole subtree as childList. */
	static JsonArray tree(ShopServer server, int parentId) {
		JsonArray list = new JsonArray();
		for (JsonElement element : server.array("categories")) {
			JsonObject category = element.getAsJsonObject();
			if (category.get("parentId").getAsInt() == parentId) {
				JsonObject copy = category.deepCopy();
				copy.add("childList", tree(server, category.get("cateId").getAsInt()));
				list.add(copy);
			}
		}
		return list;
	}
}
