/*
 * Part of the shop API stand-in: investment areas, the member companies of each area and the
 * users' join applications (kept with their picture, which is then served under /uploads/).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MerchantsActions {

	/** 申请表里必填的字段(和会员数据同名) */
	private static final String[] FIELDS = { "eterpriseName", "type", "telephone", "scope",
			"companySize", "establishmentYear", "explain" };

	static void register(final ShopServer server) {
		server.register("Shops", "mall_getInvestmentAreas", request -> {
			JsonObject answer = new JsonObject();
			answer.add("areaList", server.array("areas"));
			return answer;
		});
		// 区域的会员, 按页; selfinfoid为该用户自己的申请
		server.register("Shops", "mall_getAreasMembership", request -> {
			String areaId = request.param("areaId");
			int page = request.intParam("currentPage");
			int size = request.intParam("pageRecords");
			String userid = request.optional("userid", "");
			JsonArray list = new JsonArray();
			int total = 0;
			String selfinfoid = "";
			for (JsonElement element : server.array("members")) {
				JsonObject member = element.getAsJsonObject();
				if (!userid.isEmpty() && userid.equals(member.get("userid").getAsString())) {
					selfinfoid = member.get("id").getAsString();
				}
				if (member.get("areaId").getAsString().equals(areaId)) {
					if (total >= (page - 1) * size && total < page * size) {
						JsonObject item = new JsonObject();
						item.add("id", member.get("id"));
						item.add("eterpriseName", member.get("eterpriseName"));
						item.add("explain", member.get("explain"));
						item.add("enterpriseImg", member.get("eterpriseImg"));
						list.add(item);
					}
					total++;
				}
			}
			JsonObject pageinfo = new JsonObject();
			pageinfo.addProperty("currentPage", page);
			pageinfo.addProperty("totalPages", Math.max(1, (total + size - 1) / size));
			pageinfo.addProperty("totalRecords", total);
			JsonObject answer = new JsonObject();
			answer.add("memberList", list);
			answer.add("pageinfo", pageinfo);
			answer.addProperty("selfinfoid", selfinfoid);
			return answer;
		});
		server.register("Shops", "mall_getMemberinfo", request -> {
			JsonObject member = member(server, request.param("companyid"));
			JsonObject detail = member.deepCopy();
			detail.addProperty("area", server.find("areas", "id", member.get("areaId").getAsString())
					.get("name").getAsString());
			JsonObject answer = new JsonObject();
			answer.add("detail", detail);
			return answer;
		});
		// 新申请: 每个用户一份, 必须带图片
		server.register("Shops", "mall_sendMemberinfo", request -> {
			String userid = server.user(request.param("userid")).get("userid").getAsString();
			if (server.find("members", "userid", userid) != null) {
				throw new ShopServer.ApiError("您已提交过申请");
			}
			if (!request.files.containsKey("eterpriseImg")) {
				throw new ShopServer.ApiError("缺少参数eterpriseImg");
			}
			JsonObject member = new JsonObject();
			member.addProperty("id", String.valueOf(server.data().getAsJsonArray("members").size() + 1));
			member.addProperty("userid", userid);
			fill(server, member, request);
			server.data().getAsJsonArray("members").add(member);
			return new JsonObject();
		});
		// 修改自己的申请, 有新图片时换图
		server.register("Shops", "mall_modifyMyselfInfo", request -> {
			JsonObject member = member(server, request.param("applyid"));
			if (!member.get("userid").getAsString().equals(request.param("userid"))) {
				throw new ShopServer.ApiError("不能修改他人的申请");
			}
			fill(server, member, request);
			return new JsonObject();
		});
	}

	private static JsonObject member(ShopServer server, String id) throws ShopServer.ApiError {
		JsonObject member = server.find("members", "id", id);
		if (member == null) {
			throw new ShopServer.ApiError("企业不存在");
		}
		return member;
	}

	/** 申请表的字段和图片写进会员; 地区按名称找区域 */
	private static void fill(ShopServer server, JsonObject member, ShopServer.Request request)
			throws ShopServer.ApiError {
		JsonObject area = server.find("areas", "name", request.param("area"));
		if (area == null) {
			throw new ShopServer.ApiError("所在地区不存在");
		}
		for (String field : FIELDS) {
			request.param(field);
		}
		member.add("areaId", area.get("id"));
		for (String field : FIELDS) {
			member.addProperty(field, request.param(field));
		}
		byte[] img = request.files.get("eterpriseImg");
		if (img != null) {
			String path = "/uploads/member" + member.get("id").getAsString() + "-" + img.length + ".jpg";
			server.uploads.put(path, img);
			member.addProperty("eterpriseImg", server.address() + path);
		}
	}
}
