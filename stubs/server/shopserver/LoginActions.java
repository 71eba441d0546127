/*
 * Part of the shop API stand-in: password reset with a captcha and the sign-up that completes a
 * WeChat sign-in.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Registers three handlers over the data's users and captchas. A captcha is a random six-digit
 * string, and a new userid is the user count plus one (8 users give 9).
 */
class LoginActions {

	static void register(final ShopServer server) {
		// 给账号发验证码, 记在数据的captchas里(按账号)
		server.register("Shops", "mall_getcaptcha", request -> {
			String username = request.param("username");
			if (server.find("users", "username", username) == null) {
				throw new ShopServer.ApiError("用户不存在");
			}
			server.data().getAsJsonObject("captchas").addProperty(username,
					String.format("%06d", new Random().nextInt(1000000)));
			return new JsonObject();
		});
		// 验证码对时改密码(明文), 验证码用后作废
		server.register("Shops", "mall_findpwd", request -> {
			String username = request.param("username");
			JsonObject user = server.find("users", "username", username);
			JsonObject captchas = server.data().getAsJsonObject("captchas");
			if (!captchas.has(username)
					|| !captchas.get(username).getAsString().equals(request.param("captcha"))) {
				throw new ShopServer.ApiError("验证码错误");
			}
			captchas.remove(username);
			user.addProperty("password", request.param("password"));
			return new JsonObject();
		});
		// 微信登录后用手机号或邮箱注册新用户
		server.register("Registration", "mallWechatReguser", request -> {
			String username = request.optional("username", request.optional("email", ""));
			if (username.isEmpty()) {
				throw new ShopServer.ApiError("缺少参数username");
			}
			if (server.find("users", "username", username) != null) {
				throw new ShopServer.ApiError("该账号已注册");
			}
			JsonObject user = new JsonObject();
			user.addProperty("userid", String.valueOf(server.data().getAsJsonArray("users").size() + 1));
			user.addProperty("username", username);
			user.addProperty("password", request.param("password"));
			user.addProperty("integral_amount", 0);
			user.addProperty("nickname", request.optional("nickname", ""));
			user.addProperty("userimage", request.optional("userimage", ""));
			user.addProperty("wechatid", request.optional("wechatid", ""));
			server.data().getAsJsonArray("users").add(user);
			return new JsonObject();
		});
	}
}
