/*
 * Part of the shop API stand-in: the actions of the app's start (version check, theme, login,
 * categories).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class StartActions {

	static void register(final ShopServer server) {
		// 有新版本时给出版本号和下载地址, 否则newVersion为0
		server.register("WapIndex", "checkUpgrade", request -> {
			JsonObject version = server.data().getAsJsonObject("version");
			int latest = version.get("versionCode").getAsInt();
			JsonObject answer = new JsonObject();
			answer.addProperty("newVersion",
					latest > request.intParam("appVersion") ? String.valueOf(latest) : "0");
			answer.add("downloadurl", version.get("downloadurl"));
			return answer;
		});
		server.register("WapIndex", "getAppThemeV5", request -> {
			JsonObject answer = new JsonObject();
			answer.add("themeInfo", server.data().get("theme"));
			return answer;
		});
		// 密码是32位MD5
		server.register("Usercenter", "mall_loginV3", request -> {
			JsonObject user = server.find("users", "username", request.param("username"));
			if (user == null || !md5(user.get("password").getAsString())
					.equals(request.param("password"))) {
				throw new ShopServer.ApiError("用户名或密码错误");
			}
			JsonObject info = user.deepCopy();
			info.remove("password");
			JsonObject answer = new JsonObject();
			answer.add("userInfo", info);
			return answer;
		});
		// parentId下的分类(各带子分类)和首页轮播图(没有轮播图的商店不带slides)
		server.register("WapIndex", "getCategorysV3", request -> {
			JsonObject answer = new JsonObject();
			answer.add("cateList", children(server, request.intParam("parentId")));
			if (server.data().has("slides")) {
				answer.add("slides", server.array("slides"));
			}
			return answer;
		});
	}

	/** The categories under parentId, each with its own children as childList. */
	static JsonArray children(ShopServer server, int parentId) {
		return tree(server, parentId, 2);
	}

	/**
	 * The categories under parentId down to depth levels: each but the last level carries its
	 * children as childList.
	 */
	static JsonArray tree(ShopServer server, int parentId, int depth) {
		JsonArray list = new JsonArray();
		for (JsonElement element : server.array("categories")) {
			JsonObject category = element.getAsJsonObject();
			if (category.get("parentId").getAsInt() == parentId) {
				if (depth > 1) {
					category.add("childList",
							tree(server, category.get("cateId").getAsInt(), depth - 1));
				}
				list.add(category);
			}
		}
		return list;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
