/*
 * Part of the shop API stand-in: the categories action of the home templates that read
 * CategoryListTwo (getCategorys).
 */
package shopserver;

import com.google.gson.JsonObject;

class TemplateActions {

	static void register(final ShopServer server) {
		// parentId下的分类(各带子分类)和轮播图, 同getCategorysV3
		server.register("WapIndex", "getCategorys", request -> {
			JsonObject answer = new JsonObject();
			answer.add("cateList", StartActions.children(server, request.intParam("parentId")));
			answer.add("slides", server.array("slides"));
			return answer;
		});
	}
}
