/*
 * Part of the shop API stand-in: the app search (getAppSearch) over the shop's companies and
 * articles.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SearchActions {

	static void register(final ShopServer server) {
		// search_type为1查企业, 否则查文章; 标题或简介含关键词的都列出
		server.register("WapIndex", "getAppSearch", request -> {
			String keyword = request.param("keyword");
			JsonObject search = server.data().getAsJsonObject("search");
			String list = "1".equals(request.param("search_type")) ? "shops" : "articles";
			JsonArray resultList = new JsonArray();
			for (JsonElement element : search.getAsJsonArray(list)) {
				JsonObject info = element.getAsJsonObject();
				if (info.get("title").getAsString().contains(keyword)
						|| info.get("desc").getAsString().contains(keyword)) {
					resultList.add(info);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("resultList", resultList);
			return answer;
		});
	}
}
