/*
 * Stand-in for the app's backend server (it can't be had): the home area's endpoints, each
 * computed from the store (seed: stubs/backend-data/home.json).
 * - Url_HomeFragment_ScrollTable: the rate table, one data set per income type ("rateTypes"), one
 *   column per term ("rateTerms"): rateOnline is the stored reference rate ("rateOnline"),
 *   rateNow / rateYesterday the mean expected rate of the orders sent today / yesterday with that
 *   type and term (entourage orders have no rate), or the reference rate when there are none.
 * - Url_HomeFragment_Broadcast: one message summing up the stored products ("products") and the
 *   money of the open orders ("orders" in state 1).
 * - Url_HomeFragment_Notification: the deal feed, the newest ten stored deals ("deals").
 * - Url_HomeFragment_OrderConfirm: the order settings ("orderSettings", versioned by lastVerCode)
 *   with the region list ("provinces").
 * - Url_OrderConfirmedAty_SendOrder: stores the order for its (known) sender.
 * - Url_OrderConfirmedAty_ComplexSendOrder: finds the device's user by IMEI, or creates it (with its
 *   IM account), then stores the order for it.
 * Orders are kept in table "orders": the app's LastOrderInfo fields plus orderNum, id, userInfoId,
 * userIdentityId, createDate and state (1 matching); OrdersRoutes.orderStored pairs each new one.
 * dealMade (called by the order area when a pairing becomes a deal) adds a deal and pushes the IM
 * control message 301 to every user, on which the app fetches its ticker again.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HomeRoutes {

	private static final int FEED_SIZE = 10;

	private final Backend backend;

	public HomeRoutes(Backend backend) {
		this.backend = backend;
		backend.routes.post("Url_HomeFragment_ScrollTable", this::scrollTable);
		backend.routes.post("Url_HomeFragment_Broadcast", this::broadcast);
		backend.routes.post("Url_HomeFragment_Notification", this::notification);
		backend.routes.post("Url_HomeFragment_OrderConfirm", this::orderConfirm);
		backend.routes.post("Url_OrderConfirmedAty_SendOrder", this::sendOrder);
		backend.routes.post("Url_OrderConfirmedAty_ComplexSendOrder", this::complexSendOrder);
	}

	private Object scrollTable(Request request) {
		String today = day(0);
		String yesterday = day(-1);
		JsonObject online = backend.store.get("rateOnline").getAsJsonObject();
		JsonArray dataSets = new JsonArray();
		for (JsonObject type : backend.store.objects("rateTypes")) {
			int incomeType = type.get("code").getAsInt();
			JsonArray references = online.getAsJsonArray(String.valueOf(incomeType));
			JsonArray columns = new JsonArray();
			int i = 0;
			for (JsonObject term : backend.store.objects("rateTerms")) {
				int deadline = term.get("code").getAsInt();
				double reference = references.get(i++).getAsDouble();
				JsonObject column = new JsonObject();
				column.addProperty("code", deadline);
				column.addProperty("date", term.get("date").getAsString());
				column.addProperty("rateOnline", percent(reference));
				column.addProperty("rateYesterday", percent(meanRate(incomeType, deadline, yesterday, reference)));
				column.addProperty("rateNow", percent(meanRate(incomeType, deadline, today, reference)));
				columns.add(column);
			}
			JsonObject set = new JsonObject();
			set.addProperty("code", incomeType);
			set.addProperty("name", type.get("name").getAsString());
			set.add("dataColumns", columns);
			dataSets.add(set);
		}
		JsonObject table = new JsonObject();
		table.addProperty("date", today);
		table.add("dataSets", dataSets);
		return table;
	}

	/** The mean expected rate of the orders of a type and term sent on a day, or the fallback if none. */
	private double meanRate(int incomeType, int deadline, String day, double fallback) {
		double sum = 0;
		int n = 0;
		for (JsonObject order : backend.store.objects("orders")) {
			if (order.get("incomeType").getAsInt() == incomeType && order.get("deadline").getAsInt() == deadline
					&& order.get("createDate").getAsString().startsWith(day) && "0".equals(text(order, "isEntourage"))) {
				try {
					sum += Double.parseDouble(order.get("expectRate").getAsString());
					n++;
				} catch (NumberFormatException e) {
					// not a rate
				}
			}
		}
		return n == 0 ? fallback : sum / n;
	}

	private Object broadcast(Request request) {
		long openMoney = 0;
		for (JsonObject order : backend.store.objects("orders")) {
			if (order.get("state").getAsInt() == 1 && text(order, "totalMoney") != null) {
				openMoney += order.get("totalMoney").getAsLong();
			}
		}
		JsonObject message = new JsonObject();
		message.addProperty("content", "最新公司理财播报:目前银行在售理财产品共" + backend.store.objects("products").size()
				+ "只，公司理财信息撮合系统中尚有" + openMoney + "万闲置资金等待撮合。");
		JsonArray messages = new JsonArray();
		messages.add(message);
		JsonObject answer = new JsonObject();
		answer.addProperty("date", new SimpleDateFormat("M月d日").format(new Date()));
		answer.add("messages", messages);
		return answer;
	}

	private Object notification(Request request) {
		List<JsonObject> deals = backend.store.objects("deals");
		deals.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
		JsonArray messages = new JsonArray();
		for (JsonObject deal : deals.subList(0, Math.min(FEED_SIZE, deals.size()))) {
			JsonObject message = new JsonObject();
			message.addProperty("content", deal.get("createDate").getAsString().substring(11) + " "
					+ typeName(deal.get("incomeType").getAsInt()) + " " + deal.get("rate").getAsString() + "% "
					+ deal.get("totalMoney").getAsString() + "万 " + deal.get("partyA").getAsString() + "与"
					+ deal.get("partyB").getAsString());
			messages.add(message);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("date", day(0));
		answer.add("messages", messages);
		return answer;
	}

	private Object orderConfirm(Request request) {
		JsonObject settings = backend.store.get("orderSettings").getAsJsonObject().deepCopy();
		settings.add("provinceList", backend.store.table("provinces"));
		return settings;
	}

	private Object sendOrder(Request request) throws Fail {
		JsonObject userInfo = request.json.getAsJsonObject("userInfo");
		JsonObject user = backend.user(userInfo.get("userInfoId").getAsLong());
		if (user == null) {
			throw new Fail("用户不存在");
		}
		return storeOrder(user, userInfo, request.json.getAsJsonObject("order"));
	}

	private Object complexSendOrder(Request request) {
		JsonObject userInfo = request.json.getAsJsonObject("userInfo");
		String imei = text(userInfo, "mobileImei");
		JsonObject user = imei == null ? null : backend.store.find("users", "mobileImei", imei);
		if (user == null) {
			user = new JsonObject();
			for (String key : new String[] { "userIdentityId", "mobileImei", "mobileMac", "mobilePhone", "locationCode",
					"realName", "workPhone" }) {
				if (userInfo.has(key)) {
					user.add(key, userInfo.get(key));
				}
			}
			long id = backend.createUser(user);
			if (text(user, "realName") == null || text(user, "realName").isEmpty()) {
				user.addProperty("realName", "用户" + id);
			}
		}
		return storeOrder(user, userInfo, request.json.getAsJsonObject("order"));
	}

	/** Stores the order of a user and answers with its id and number and the user's id and name. */
	private JsonObject storeOrder(JsonObject user, JsonObject userInfo, JsonObject sent) {
		long id = backend.store.nextId("orderId");
		Date now = new Date();
		JsonObject order = new JsonObject();
		for (String key : new String[] { "expectRate", "isEntourage", "isAnonymousOrder", "totalMoney", "startingMoney",
				"validDay", "incomeType", "deadline" }) {
			order.add(key, sent.get(key));
		}
		for (String key : new String[] { "orderCities", "orderOrgTypes", "orderUserIdentitys" }) {
			order.add(key, sent.has(key) ? sent.get(key) : new JsonArray());
		}
		String orderNum = new SimpleDateFormat("yyyyMMdd").format(now) + String.format(Locale.ROOT, "%06d", id);
		order.addProperty("orderNum", orderNum);
		order.addProperty("id", id);
		order.addProperty("userInfoId", user.get("userInfoId").getAsLong());
		order.add("userIdentityId", user.has("userIdentityId") ? user.get("userIdentityId") : userInfo.get("userIdentityId"));
		order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		order.addProperty("state", 1);
		backend.store.table("orders").add(order);
		OrdersRoutes.orderStored(backend, order);
		JsonObject answer = new JsonObject();
		answer.addProperty("id", id);
		answer.addProperty("orderNum", orderNum);
		answer.addProperty("userInfoId", user.get("userInfoId").getAsLong());
		answer.addProperty("realName", text(user, "realName"));
		return answer;
	}

	/**
	 * A pairing of two stored orders became a deal: records it for the ticker and tells every user's
	 * app (IM control message 301) to fetch the ticker again. Callers hold the store's lock.
	 */
	public static void dealMade(Backend backend, JsonObject orderA, JsonObject orderB) {
		JsonObject deal = new JsonObject();
		deal.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		deal.add("incomeType", orderA.get("incomeType"));
		JsonObject rated = "1".equals(text(orderA, "isEntourage")) ? orderB : orderA;
		deal.add("rate", rated.get("expectRate"));
		deal.addProperty("totalMoney", Math.min(orderA.get("totalMoney").getAsLong(), orderB.get("totalMoney").getAsLong()));
		deal.addProperty("partyA", party(backend, orderA));
		deal.addProperty("partyB", party(backend, orderB));
		backend.store.table("deals").add(deal);
		backend.store.save();
		String body = "{\"status\":200,\"msg\":\"\",\"messageType\":1,\"requestType\":300,\"classType\":301,\"body\":[]}";
		String encoded = Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
		List<String> users = new ArrayList<String>();
		for (JsonObject user : backend.store.objects("users")) {
			users.add(user.get("userInfoId").getAsString());
		}
		for (String user : users) {
			backend.im.send(user, encoded);
		}
	}

	/** How the ticker names the sender of an order: anonymous, the organisation, or the family name. */
	private static String party(Backend backend, JsonObject order) {
		JsonObject user = backend.user(order.get("userInfoId").getAsLong());
		if ("1".equals(text(order, "isAnonymousOrder")) || user == null) {
			return "匿名客户";
		}
		for (String key : new String[] { "organTitle", "companyTitle" }) {
			if (text(user, key) != null && !text(user, key).isEmpty()) {
				return text(user, key);
			}
		}
		String name = text(user, "realName");
		return name == null || name.isEmpty() ? "匿名客户" : name.substring(0, 1) + "某";
	}

	private String typeName(int incomeType) {
		JsonObject type = backend.store.find("rateTypes", "code", incomeType);
		return type == null ? "" : type.get("name").getAsString();
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static String percent(double rate) {
		return String.format(Locale.ROOT, "%.2f%%", rate);
	}

	/** The day offset days from today, as "yyyy-MM-dd". */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
