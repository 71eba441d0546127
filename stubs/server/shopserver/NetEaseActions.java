/*
 * Part of the shop API stand-in: the categories of the NetEase-style home (getCategorys).
 */
package shopserver;

import com.google.gson.JsonObject;

class NetEaseActions {

	static void register(final ShopServer server) {
		// parentId下的分类(各带全部下级分类)和首页轮播图
		server.register("WapIndex", "getCategorys", request -> {
			JsonObject answer = new JsonObject();
			answer.add("cateList", StartActions.tree(server, request.intParam("parentId"),
					Integer.MAX_VALUE));
			answer.add("slides", server.array("slides"));
			return answer;
		});
	}
}
