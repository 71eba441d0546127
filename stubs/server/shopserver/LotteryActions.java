/*
 * Part of the shop API stand-in: the lottery activities (golden eggs, scratch card, circle). Each
 * activity in the data's "lotteries" has its chances per user and its prizes, each won with its
 * rate in percent; "players" keeps per user the draws made and the prize won. It also serves the
 * activity's page (/activity/<id>?userId=..) that the circle screen shows, whose draw link draws.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.Random;

/**
 * Per-user records are read and created through player on first use, and every draw goes through
 * draw. page runs its lookup and draw while holding the server's lock, and an ApiError from draw
 * becomes the page's message.
 */
class LotteryActions {

	private static final Random RANDOM = new Random();

	static void register(final ShopServer server) {
		// 用户在活动中的情况: 已中的奖, 剩余次数, 活动说明和活动页
		server.register("WapIndex", "getActiveInfos", request -> {
			JsonObject lottery = lottery(server, request.param("activityId"));
			String userid = request.param("userId");
			server.user(userid);
			JsonObject player = player(lottery, userid);
			JsonObject info = new JsonObject();
			info.add("sn", player.get("sn"));
			info.add("prizesInfo", player.get("prize"));
			info.add("activityInfo", lottery.get("activityInfo"));
			info.addProperty("activityUrl", "/activity/" + lottery.get("activityId").getAsString()
					+ "?userId=" + userid);
			info.addProperty("againCount", lottery.get("chances").getAsInt()
					- player.get("drawn").getAsInt());
			JsonObject answer = new JsonObject();
			answer.add("activitiesInfo", info);
			return answer;
		});
		server.register("WapIndex", "getActiveInfosopen", request -> {
			String userid = request.param("userId");
			server.user(userid);
			JsonObject answer = new JsonObject();
			answer.add("actresult", draw(lottery(server, request.param("activityId")), userid));
			return answer;
		});
	}

	/** 抽一次: 用掉一次机会, 按各奖品的中奖率(百分比)抽, 中奖给奖品SN; 没有次数了拒绝 */
	static JsonObject draw(JsonObject lottery, String userid) throws ShopServer.ApiError {
		JsonObject player = player(lottery, userid);
		int drawn = player.get("drawn").getAsInt();
		if (drawn >= lottery.get("chances").getAsInt()) {
			throw new ShopServer.ApiError("您的抽奖次数已用完");
		}
		player.addProperty("drawn", drawn + 1);
		JsonObject result = new JsonObject();
		result.addProperty("isWinning", 0);
		// Prizes take consecutive slices of 0 to 99: with rates 10 and 30, a roll of 0 to 9 wins
		// the first, 10 to 39 wins the second, and 40 or more wins nothing.
		int roll = RANDOM.nextInt(100);
		int sum = 0;
		for (JsonElement element : lottery.getAsJsonArray("prizes")) {
			JsonObject prize = element.getAsJsonObject();
			sum += prize.get("rate").getAsInt();
			if (roll < sum) {
				String sn = lottery.get("activityId").getAsString()
						+ String.format("%08d", RANDOM.nextInt(100000000));
				player.addProperty("sn", sn);
				player.add("prize", prize.get("prize"));
				result.addProperty("isWinning", 1);
				result.add("prize", prize.get("prize"));
				result.addProperty("prizesSN", sn);
				break;
			}
		}
		return result;
	}

	/** 活动页; 路径带/draw时先抽一次, 页上显示结果 */
	static String page(ShopServer server, URI uri) {
		String[] path = uri.getPath().split("/");
		String userid = uri.getQuery().replace("userId=", "");
		String text;
		JsonObject lottery;
		synchronized (server) {
			lottery = server.find("lotteries", "activityId", path[2]);
			try {
				if (path.length > 3) {
					JsonObject result = draw(lottery, userid);
					text = result.get("isWinning").getAsInt() == 1 ? "恭喜您获得"
							+ result.get("prize").getAsString() + "，奖品SN："
							+ result.get("prizesSN").getAsString() : "很遗憾，没有中奖";
				} else {
					text = "剩余抽奖次数：" + (lottery.get("chances").getAsInt()
							- player(lottery, userid).get("drawn").getAsInt());
				}
			} catch (ShopServer.ApiError e) {
				text = e.getMessage();
			}
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><p>")
				.append(lottery.get("activityInfo").getAsString()).append("</p><p>").append(text)
				.append("</p><ul>");
		for (JsonElement prize : lottery.getAsJsonArray("prizes")) {
			html.append("<li>").append(prize.getAsJsonObject().get("prize").getAsString()).append("</li>");
		}
		return html.append("</ul><a href=\"/activity/").append(path[2]).append("/draw?userId=")
				.append(userid).append("\">抽奖</a> <a href=\"tel:")
				.append(lottery.get("tel").getAsString()).append("\">客服电话</a></body></html>")
				.toString();
	}

	private static JsonObject lottery(ShopServer server, String activityId) throws ShopServer.ApiError {
		JsonObject lottery = server.find("lotteries", "activityId", activityId);
		if (lottery == null) {
			throw new ShopServer.ApiError("活动不存在");
		}
		return lottery;
	}

	/** 用户在活动中的记录(第一次时新建): 抽过的次数, 中奖的SN和奖品 */
	private static JsonObject player(JsonObject lottery, String userid) {
		JsonObject players = lottery.getAsJsonObject("players");
		if (!players.has(userid)) {
			JsonObject player = new JsonObject();
			player.addProperty("drawn", 0);
			player.addProperty("sn", "");
			player.addProperty("prize", "");
			players.add(userid, player);
		}
		return players.getAsJsonObject(userid);
	}
}
