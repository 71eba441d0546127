/*
 * Part of the shop API stand-in: the actions of the shop and recommendation home templates
 * (module recommendations, mall categories, company portal, mall goods, bound combinations,
 * categories with children).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ShopTemplateActions {

	static void register(final ShopServer server) {
		// 首页模块(homemoduletag)绑定的推荐: 按绑定类型取商品或企业产品
		server.register("WapIndex", "getHomeCATEAndRecommListV2", request -> {
			JsonObject module = server.data().getAsJsonObject("homeModules")
					.getAsJsonObject(request.param("homemoduletag"));
			if (module == null) {
				throw new ShopServer.ApiError("模块不存在");
			}
			JsonObject bind = module.deepCopy();
			bind.add("bindList", bindList(server, bind.get("bindType").getAsString(),
					bind.get("bindid").getAsString()));
			JsonObject answer = new JsonObject();
			answer.add("homeBindData", bind);
			return answer;
		});
		// 商城分类首页: 轮播图、功能宫格和parentId下带子分类的分类
		server.register("WapIndex", "getMallCategoryListHomeV2", request -> {
			JsonObject mall = server.data().getAsJsonObject("mallCategory");
			JsonObject template = new JsonObject();
			template.add("slides", server.array("slides"));
			template.add("funcList", mall.get("funcList").deepCopy());
			template.add("categoryList", StartActions.tree(server, mall.get("parentId").getAsInt(), Integer.MAX_VALUE));
			JsonObject answer = new JsonObject();
			answer.add("mallCategoryTelemplate", template);
			return answer;
		});
		// 企业门户首页: 轮播图、全部顶级分类、门户logo和栏目
		server.register("WapIndex", "getEPortalHomeInfoV3", request -> {
			JsonObject eportal = server.data().getAsJsonObject("eportal");
			JsonObject base = new JsonObject();
			base.add("eportalLogo", eportal.get("eportalLogo"));
			JsonObject answer = new JsonObject();
			answer.add("slides", server.array("slides"));
			answer.add("cateList", StartActions.children(server, 0));
			answer.add("eportalBaseInfo", base);
			answer.add("eportalHomeInfo", eportal.get("homeInfo").deepCopy());
			return answer;
		});
		// 商城首页: 优惠活动、标签下的商品和推荐商品
		server.register("WapIndex", "getMallGoodsListHome", request -> {
			JsonObject home = server.data().getAsJsonObject("mallHome").deepCopy();
			JsonArray recommList = new JsonArray();
			for (JsonElement id : home.remove("recomIds").getAsJsonArray()) {
				recommList.add(server.find("goods", "id", id.getAsString()).deepCopy());
			}
			home.add("tagGoodList", bindList(server, "GoodTag", home.remove("tagId").getAsString()));
			home.add("recommList", recommList);
			home.add("slides", server.array("slides"));
			JsonObject answer = new JsonObject();
			answer.add("mallHomeTelemplate", home);
			return answer;
		});
		// 绑定组合分类: 轮播图、门店logo、活动和按showType展示的分类
		server.register("WapIndex", "getBindCombinationCategorys", request -> {
			request.intParam("parentId");
			JsonObject answer = server.data().getAsJsonObject("bindCombination").deepCopy();
			answer.add("slides", server.array("slides"));
			return answer;
		});
		// parentId下的首页分类(general), 各带子分类
		server.register("WapIndex", "getCategorysAndChild", request -> {
			JsonArray cateList = new JsonArray();
			for (JsonElement category : StartActions.children(server, request.intParam("parentId"))) {
				if ("general".equals(category.getAsJsonObject().get("position").getAsString())) {
					cateList.add(category);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("cateList", cateList);
			answer.add("slides", server.array("slides"));
			return answer;
		});
	}

	/** The goods (or company products) a binding stands for; newest goods first. */
	private static JsonArray bindList(ShopServer server, String bindType, String bindid) {
		List<JsonObject> goods = new ArrayList<JsonObject>();
		for (JsonElement element : server.array("goods")) {
			JsonObject item = element.getAsJsonObject();
			if (bindType.equals("NewsestGood")
					|| bindType.equals("GoodCate") && item.get("cateId").getAsString().equals(bindid)
					|| bindType.equals("GoodTag") && item.getAsJsonArray("tags").contains(new JsonPrimitive(bindid))) {
				goods.add(item);
			}
		}
		goods.sort(Comparator.comparing((JsonObject o) -> o.get("releasetime").getAsString()).reversed());
		JsonArray list = new JsonArray();
		goods.forEach(list::add);
		if (bindType.equals("WAPProduct")) {
			for (JsonElement element : server.array("products")) {
				JsonObject product = element.getAsJsonObject();
				if (product.get("typeId").getAsString().equals(bindid)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", product.get("productId").getAsString());
					item.add("name", product.get("name"));
					item.add("imgUrl", product.get("imgUrl"));
					item.addProperty("desc", "¥" + product.get("price").getAsString());
					list.add(item);
				}
			}
		}
		return list;
	}
}
