/*
 * Stand-in for the app's backend server (it can't be had): the order management endpoints,
 * computed from the stored bills and their match results.
 *
 * Bills: the table "orders", written by HomeRoutes when an order is sent (the LastOrderInfo fields
 * plus orderNum, userInfoId, userIdentityId, createDate, state); this class adds "history" (the
 * bill's events) and changes "state": 1 matching, 2 paused (a match of it was agreed by both
 * sides), 3 ended.
 * Matching (orderStored, and again when a paused bill continues): a bill of a financial user
 * (700101) and a bill of a company or personal user (700102/700103) of other users, both
 * matching, fit when type (incomeType) and term (deadline) are equal, the investor's money lies
 * within the financial bill's starting and total money, the offered rate is at least the wanted
 * one, a place fits (same city, a whole province "<p>_0", or "1" all), the financial bill's target
 * users name the investor's kind (700401 personal, 700402 company) and the investor's org types
 * name the financial user's org (organCode) or "all". A bill takes at most MAX_RESULTS results.
 * Match results: the table "orderMatches", one object per pair: orderFindResultId, bills
 * [financial, investor], users, and per side state (1-8 as the viewer sees it), newMessage (red
 * dot) and phoneSent (the investor sent the phone). Transitions (actor A, other side B): accept
 * A1/B1 -> A2/B4, A4/B2 -> both 6 (both bills pause); reject A{1,2,4} -> A3/B5; delete A5 -> A8;
 * rate A6 -> A7; anything else is refused with a message. Each change raises B's red dot, adds a
 * history line to both bills and sends B an order notice over IM (classType 201) with its
 * orderChangeStatus: 700303 match found (to both), 700301 accepted, 700202 agreed, 700302
 * rejected, 700304 phone sent, 700305 rated.
 */
package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class OrdersRoutes {

	static final String ORDERS = "orders";
	static final String MATCHES = "orderMatches";
	static final int FINANCIAL = 700101;
	static final int MAX_RESULTS = 5;

	private static OrdersRoutes current;

	private final Backend backend;

	public OrdersRoutes(Backend backend) {
		this.backend = backend;
		current = this;
		backend.routes.post("Url_orderManagement_list", this::list);
		backend.routes.post("Url_orderManagement_handleOrder", this::handleOrder);
		backend.routes.post("Url_orderManagement_orderDetails", this::details);
		backend.routes.post("Url_orderManagement_SendPhoneAccept", this::phoneAccept);
		backend.routes.post("Url_orderManagement_handleTheBill", this::handleBill);
		backend.routes.post("Url_orderManagement_reOrder", this::reOrder);
		backend.routes.post("Url_Conversation_RedPointDisappear", this::redPointClear);
		backend.routes.post("Url_orderManagement_confirmOrderData", this::confirmData);
		backend.routes.post("Url_orderManagement_confirmOrder", this::confirm);
	}

	/** Called by HomeRoutes under the store's lock after it stored a sent order: records it and pairs it. */
	public static void orderStored(Backend backend, JsonObject order) {
		OrdersRoutes routes = current != null ? current : new OrdersRoutes(backend);
		if (!order.has("state")) {
			order.addProperty("state", 1);
		}
		routes.history(order, "发布订单", "订单已发布，正在为您撮合", "me", null);
		routes.match(order);
	}

	// ---------------------------------------------------------------------------------------
	// Endpoints

	/** The user's bills with their results; a user without an id is found or made by the device's IMEI. */
	private Object list(Request request) throws Fail {
		long userId = request.number("userInfoId", -1);
		JsonObject user = userId > 0 ? backend.user(userId) : null;
		if (user == null && userId <= 0 && request.number("userIdentityId", -1) > 0 && !empty(request.string("mobileImei"))) {
			user = backend.store.find("users", "mobileImei", request.string("mobileImei"));
			if (user == null) {
				user = new JsonObject();
				user.addProperty("userIdentityId", request.number("userIdentityId", -1));
				user.addProperty("mobileImei", request.string("mobileImei"));
				backend.createUser(user);
			}
		}
		if (user == null) {
			throw new Fail("用户不存在");
		}
		return billList(user.get("userInfoId").getAsLong());
	}

	/** Accept (1), reject (2) or delete (3) one result. */
	private Object handleOrder(Request request) throws Fail {
		long userId = request.number("userInfoId", -1);
		JsonObject m = match(request.string("orderFindResultId"));
		int me = side(m, userId);
		int other = 1 - me;
		int mine = state(m, me);
		int theirs = state(m, other);
		switch ((int) request.number("type", 0)) {
		case 1:
			if (mine == 1 && theirs == 1) {
				setState(m, me, 2);
				setState(m, other, 4);
				changed(m, me, "接受撮合结果", "对方已接受此撮合结果，请尽快决定", "700301");
			} else if (mine == 4 && theirs == 2) {
				setState(m, me, 6);
				setState(m, other, 6);
				for (int s = 0; s < 2; s++) {
					JsonObject bill = bill(m, s);
					if (intOf(bill, "state") == 1) {
						bill.addProperty("state", 2);
					}
					JsonObject user = backend.user(userOf(m, s));
					user.addProperty("cuoheOrderNum", intOf(user, "cuoheOrderNum") + 1);
				}
				changed(m, me, "双方接受，撮合成功", "双方已接受，订单撮合成功，请尽快预约", "700202");
				HomeRoutes.dealMade(backend, bill(m, 0), bill(m, 1));
			} else {
				throw new Fail("此撮合结果当前不能接受");
			}
			break;
		case 2:
			if (mine != 1 && mine != 2 && mine != 4) {
				throw new Fail("此撮合结果当前不能拒绝");
			}
			setState(m, me, 3);
			setState(m, other, 5);
			changed(m, me, "拒绝撮合结果", "对方已拒绝此撮合结果", "700302");
			break;
		case 3:
			if (mine != 5) {
				throw new Fail("此撮合结果当前不能删除");
			}
			setState(m, me, 8);
			history(bill(m, me), "删除撮合结果", "已删除订单" + numOf(m, other) + "的撮合结果", "me", numOf(m, other));
			break;
		default:
			throw new Fail("未知的操作");
		}
		return billList(userId);
	}

	/** The detail of my bill (type "1") or of the other party's result (type "2", which clears my red dot). */
	private Object details(Request request) throws Fail {
		long userId = request.number("userInfoId", -1);
		if ("1".equals(request.string("type"))) {
			JsonObject bill = myBill(request.string("orderNum"), userId);
			JsonObject d = new JsonObject();
			d.addProperty("billNumber", str(bill, "orderNum"));
			d.addProperty("shouYiLv", rate(bill));
			d.addProperty("qiDianJinEr", intOf(bill, "startingMoney") > 0 ? money(intOf(bill, "startingMoney")) : "");
			d.addProperty("zongEr", money(intOf(bill, "totalMoney")));
			d.addProperty("touZiQiXian", termName(bill));
			d.addProperty("shouYiLeiXing", typeName(bill));
			d.addProperty("diQu", places(bill));
			d.addProperty("jiGouYaoQiu", codeNames(bill, "orderOrgTypes"));
			d.addProperty("xiaoShouDuiXiang", codeNames(bill, "orderUserIdentitys"));
			d.addProperty("dingDanYouXiaoQi", intOf(bill, "validDay") + "天");
			d.addProperty("cofirmTotalMoney", confirmedMoney(bill));
			d.addProperty("billState", intOf(bill, "state"));
			d.addProperty("continueMatchButton", intOf(bill, "state") == 2);
			d.addProperty("continueMatchButtonEnable", results(str(bill, "orderNum")) < MAX_RESULTS);
			d.add("list", bill.has("history") ? bill.get("history") : new JsonArray());
			return d;
		}
		JsonObject m = match(request.string("orderFindResultId"));
		int me = side(m, userId);
		int other = 1 - me;
		flags(m, "newMessage").set(me, new JsonPrimitive(false));
		JsonObject mine = bill(m, me);
		JsonObject theirs = bill(m, other);
		JsonObject them = backend.user(userOf(m, other));
		JsonObject d = new JsonObject();
		d.addProperty("billNumber", str(theirs, "orderNum"));
		d.addProperty("billNumber_me", str(mine, "orderNum"));
		d.addProperty("shouYiLv", rate(theirs));
		d.addProperty("shouYiLv_me", rate(mine));
		d.addProperty("zongJinEr", money(intOf(theirs, "totalMoney")));
		d.addProperty("zongJinEr_me", money(intOf(mine, "totalMoney")));
		d.addProperty("qiDianJinEr", money(intOf(intOf(theirs, "startingMoney") > 0 ? theirs : mine, "startingMoney")));
		d.addProperty("touZiQiXian", termName(theirs));
		d.addProperty("touZiQiXian_me", termName(mine));
		d.addProperty("touZiLeiXing", typeName(theirs));
		d.addProperty("touZiLeiXing_me", typeName(mine));
		d.addProperty("youXiaoQi", intOf(theirs, "validDay") + "天");
		d.addProperty("youXiaoQi_me", intOf(mine, "validDay") + "天");
		d.addProperty("diQu", places(theirs));
		d.addProperty("jiGouYaoQiu", codeNames(theirs, "orderOrgTypes"));
		d.addProperty("xiaoShouDuiXiang", codeNames(theirs, "orderUserIdentitys"));
		d.addProperty("billName", name(m, other));
		d.addProperty("onLine", false);
		d.addProperty("remindMessage", remind(state(m, me)));
		d.addProperty("lastOnLineTime", str(them, "lastLoadingTime"));
		d.addProperty("province", firstProvince(theirs));
		d.addProperty("photoUrl", str(them, "photoUrl"));
		d.addProperty("nickname_me", name(m, me));
		d.addProperty("imId", String.valueOf(userOf(m, other)));
		d.addProperty("dingDanWanChengShu", String.valueOf(intOf(them, "cuoheOrderNum")));
		d.addProperty("shiJiChengGongShu", String.valueOf(intOf(them, "othersConfirmOrderNum")));
		phone(d, m, me);
		d.addProperty("subBillState", String.valueOf(state(m, me)));
		return d;
	}

	/** The investor hands the phone numbers to the financial user. */
	private Object phoneAccept(Request request) throws Fail {
		long userId = request.number("userInfoId", -1);
		JsonObject m = match(request.string("orderFindResultId"));
		int me = side(m, userId);
		JsonObject user = backend.user(userId);
		if (intOf(user, "userIdentityId") == FINANCIAL) {
			throw new Fail("金融用户的联系方式已对对方公开");
		}
		if (empty(str(user, "mobilePhone"))) {
			throw new Fail("未注册用户无法发送电话给对方");
		}
		int mine = state(m, me);
		if (mine == 3 || mine == 5 || mine == 8) {
			throw new Fail("此撮合结果已结束，不能发送联系方式");
		}
		flags(m, "phoneSent").set(me, new JsonPrimitive(true));
		changed(m, me, "发送联系方式", "对方已向您发送了联系方式", "700304");
		return billList(userId);
	}

	/** End the bill ("1") or continue matching a paused bill ("2"). */
	private Object handleBill(Request request) throws Fail {
		long userId = request.number("userInfoId", -1);
		JsonObject bill = myBill(request.string("orderNum"), userId);
		int state = intOf(bill, "state");
		if ("1".equals(request.string("type"))) {
			if (state == 3) {
				throw new Fail("此订单已结束");
			}
			bill.addProperty("state", 3);
			history(bill, "结束订单", "订单已结束", "me", null);
		} else if ("2".equals(request.string("type"))) {
			if (state != 2 || results(str(bill, "orderNum")) >= MAX_RESULTS) {
				throw new Fail("此订单当前不能继续撮合");
			}
			bill.addProperty("state", 1);
			history(bill, "继续撮合", "订单已恢复撮合", "me", null);
			match(bill);
		} else {
			throw new Fail("未知的操作");
		}
		return billList(userId);
	}

	/** The parameters an ended bill was sent with, for the order form. */
	private Object reOrder(Request request) throws Fail {
		JsonObject bill = backend.store.find(ORDERS, "orderNum", request.string("orderNum"));
		if (bill == null) {
			throw new Fail("订单不存在");
		}
		JsonObject o = new JsonObject();
		for (String key : new String[] { "expectRate", "isEntourage", "isAnonymousOrder", "totalMoney", "startingMoney",
				"validDay", "incomeType", "deadline" }) {
			if (bill.has(key)) {
				o.add(key, bill.get(key));
			}
		}
		for (String key : new String[] { "orderCities", "orderOrgTypes", "orderUserIdentitys" }) {
			o.add(key, bill.has(key) && bill.get(key).isJsonArray() ? bill.get(key) : new JsonArray());
		}
		if (!o.has("isEntourage")) {
			o.addProperty("isEntourage", "0");
		}
		return o;
	}

	/** Clears my red dot of one result. */
	private Object redPointClear(Request request) throws Fail {
		JsonObject m = match(request.string("orderFindResultId"));
		flags(m, "newMessage").set(side(m, request.number("userInfoId", -1)), new JsonPrimitive(false));
		JsonObject o = new JsonObject();
		o.addProperty("msg", "ok");
		return o;
	}

	/** What the confirmation form starts with: my stored confirmation, else the agreed terms. */
	private Object confirmData(Request request) throws Fail {
		JsonObject m = match(request.string("orderFindResultId"));
		int me = side(m, request.number("userInfoId", -1));
		JsonElement stored = m.has("confirm") ? m.getAsJsonArray("confirm").get(me) : null;
		JsonObject o = new JsonObject();
		if (stored != null && stored.isJsonObject()) {
			for (String key : new String[] { "actualDeadline", "actualDeadlineUnit", "actualMoney", "actualtRate" }) {
				o.add(key, stored.getAsJsonObject().get(key));
			}
			return o;
		}
		JsonObject fin = bill(m, 0);
		String term = termName(fin);
		String digits = term.replaceAll("[^0-9]", "");
		int n = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		boolean days = term.endsWith("天") || term.endsWith("日");
		o.addProperty("actualDeadline", String.valueOf(term.endsWith("年") ? n * 12 : n));
		o.addProperty("actualDeadlineUnit", days ? "1" : "2");
		o.addProperty("actualMoney", String.valueOf(intOf(bill(m, 1), "totalMoney")));
		o.addProperty("actualtRate", str(fin, "expectRate"));
		return o;
	}

	/** Confirms the deal (or that it failed) and rates the other party. */
	private Object confirm(Request request) throws Fail {
		long userId = request.number("userInfoId", -1);
		JsonObject m = match(request.string("orderFindResultId"));
		int me = side(m, userId);
		if (state(m, me) != 6) {
			throw new Fail("此撮合结果当前不能评价");
		}
		JsonObject c = new JsonObject();
		for (String key : new String[] { "lineIsSuccess", "actualMoney", "actualtRate", "actualDeadline", "appraise",
				"starLevel", "noBuyReason" }) {
			c.addProperty(key, request.string(key));
		}
		// the app sends the unit as 月/日 (month/day), and reads "1" as days
		c.addProperty("actualDeadlineUnit", "日".equals(request.string("actualDeadlineUnit")) ? "1" : "2");
		c.addProperty("date", now());
		if (!m.has("confirm")) {
			JsonArray both = new JsonArray();
			both.add(JsonNull.INSTANCE);
			both.add(JsonNull.INSTANCE);
			m.add("confirm", both);
		}
		m.getAsJsonArray("confirm").set(me, c);
		setState(m, me, 7);
		JsonObject user = backend.user(userId);
		user.addProperty("oneselfConfirmOrderNum", intOf(user, "oneselfConfirmOrderNum") + 1);
		if ("1".equals(request.string("lineIsSuccess"))) {
			JsonObject them = backend.user(userOf(m, 1 - me));
			them.addProperty("othersConfirmOrderNum", intOf(them, "othersConfirmOrderNum") + 1);
		}
		changed(m, me, "评价对方", "对方已确认交易并作出评价", "700305");
		JsonObject o = new JsonObject();
		o.addProperty("msg", "您已确认" + intOf(user, "oneselfConfirmOrderNum") + "单");
		return o;
	}

	// ---------------------------------------------------------------------------------------
	// Matching

	/** Pairs a matching bill with every fitting matching bill of the other side it isn't paired with yet. */
	void match(JsonObject bill) {
		if (intOf(bill, "state") != 1) {
			return;
		}
		for (JsonObject other : backend.store.objects(ORDERS)) {
			if (intOf(other, "state") != 1 || longOf(other, "userInfoId") == longOf(bill, "userInfoId")
					|| results(str(bill, "orderNum")) >= MAX_RESULTS || results(str(other, "orderNum")) >= MAX_RESULTS) {
				continue;
			}
			JsonObject fin = intOf(bill, "userIdentityId") == FINANCIAL ? bill : other;
			JsonObject inv = fin == bill ? other : bill;
			if (intOf(fin, "userIdentityId") != FINANCIAL || intOf(inv, "userIdentityId") == FINANCIAL
					|| paired(str(fin, "orderNum"), str(inv, "orderNum")) || !fits(fin, inv)) {
				continue;
			}
			JsonObject m = new JsonObject();
			m.addProperty("orderFindResultId", backend.store.nextId("orderFindResultId"));
			m.add("bills", pair(str(fin, "orderNum"), str(inv, "orderNum")));
			JsonArray users = new JsonArray();
			users.add(longOf(fin, "userInfoId"));
			users.add(longOf(inv, "userInfoId"));
			m.add("users", users);
			m.add("state", pair(1, 1));
			m.add("newMessage", pair(true, true));
			m.add("phoneSent", pair(false, false));
			m.addProperty("createDate", now());
			backend.store.table(MATCHES).add(m);
			for (int s = 0; s < 2; s++) {
				history(bill(m, s), "撮合成功", "与订单" + numOf(m, 1 - s) + "撮合成功，请尽快回应", "user", numOf(m, 1 - s));
				notice(m, s, "您的订单" + numOf(m, s) + "与订单" + numOf(m, 1 - s) + "撮合成功", "700303");
			}
		}
	}

	/** Whether a financial bill and an investor's bill fit (see the top of this file). */
	boolean fits(JsonObject fin, JsonObject inv) {
		if (intOf(fin, "incomeType") != intOf(inv, "incomeType") || intOf(fin, "deadline") != intOf(inv, "deadline")) {
			return false;
		}
		int money = intOf(inv, "totalMoney");
		if (money < intOf(fin, "startingMoney") || money > intOf(fin, "totalMoney")) {
			return false;
		}
		Double offered = number(str(fin, "expectRate"));
		Double wanted = number(str(inv, "expectRate"));
		if (offered != null && wanted != null && offered < wanted) {
			return false;
		}
		boolean place = false;
		for (String a : strings(fin, "orderCities")) {
			for (String b : strings(inv, "orderCities")) {
				place |= placeFits(a, b);
			}
		}
		if (!place) {
			return false;
		}
		List<String> targets = strings(fin, "orderUserIdentitys");
		String kind = intOf(inv, "userIdentityId") == 700103 ? "700401" : "700402";
		if (!targets.isEmpty() && !targets.contains(kind)) {
			return false;
		}
		List<String> orgs = strings(inv, "orderOrgTypes");
		String org = str(backend.user(longOf(fin, "userInfoId")), "organCode");
		for (String code : orgs) {
			if (code.equals("1") || code.startsWith("1_") || org.equals(code) || org.startsWith(code + "_")) {
				return true;
			}
		}
		return orgs.isEmpty();
	}

	/** Places are "<province>-<city>"; "1" is every province, a city "<province>_0" the whole province. */
	static boolean placeFits(String a, String b) {
		String[] pa = a.split("-", 2);
		String[] pb = b.split("-", 2);
		if (a.equals(b) || pa[0].equals("1") || pb[0].equals("1")) {
			return true;
		}
		return pa[0].equals(pb[0]) && (pa.length < 2 || pb.length < 2 || pa[1].endsWith("_0") || pb[1].endsWith("_0"));
	}

	private boolean paired(String finNum, String invNum) {
		for (JsonObject m : backend.store.objects(MATCHES)) {
			if (numOf(m, 0).equals(finNum) && numOf(m, 1).equals(invNum)) {
				return true;
			}
		}
		return false;
	}

	/** The results of a bill that its owner still sees (not deleted). */
	private int results(String orderNum) {
		int n = 0;
		for (JsonObject m : backend.store.objects(MATCHES)) {
			for (int s = 0; s < 2; s++) {
				if (numOf(m, s).equals(orderNum) && state(m, s) != 8) {
					n++;
				}
			}
		}
		return n;
	}

	// ---------------------------------------------------------------------------------------
	// What the app is sent

	/** BillManagementModel of a user. */
	private JsonObject billList(long userId) {
		List<JsonObject> bills = new ArrayList<JsonObject>();
		for (JsonObject o : backend.store.objects(ORDERS)) {
			if (longOf(o, "userInfoId") == userId) {
				bills.add(o);
			}
		}
		bills.sort((a, b) -> {
			int c = str(b, "createDate").compareTo(str(a, "createDate"));
			return c != 0 ? c : Long.compare(number(str(b, "orderNum"), 0), number(str(a, "orderNum"), 0));
		});
		JsonArray list = new JsonArray();
		for (JsonObject bill : bills) {
			String num = str(bill, "orderNum");
			JsonObject g = new JsonObject();
			g.addProperty("billNumber", num);
			g.addProperty("billState", intOf(bill, "state"));
			g.addProperty("totalMoney", money(intOf(bill, "totalMoney")));
			g.addProperty("shouYi", rate(bill));
			g.addProperty("shouYiLeiXing", typeName(bill));
			g.addProperty("touZiQiXian", termName(bill));
			g.addProperty("createDate", str(bill, "createDate"));
			g.addProperty("dingDanYouXiaoQi", intOf(bill, "validDay") + "天");
			g.addProperty("cofirmTotalMoney", confirmedMoney(bill));
			g.addProperty("nickName", name(backend.user(userId)));
			int count = results(num);
			g.addProperty("continueMatchButton", intOf(bill, "state") == 2);
			g.addProperty("continueMatchButtonEnable", count < MAX_RESULTS);
			g.addProperty("maxLimit", count >= MAX_RESULTS);
			g.addProperty("maxLimitNum", Math.max(0, MAX_RESULTS - count));
			JsonArray children = new JsonArray();
			for (JsonObject m : backend.store.objects(MATCHES)) {
				for (int s = 0; s < 2; s++) {
					if (numOf(m, s).equals(num) && state(m, s) != 8) {
						children.add(result(m, s));
					}
				}
			}
			g.add("list", children);
			list.add(g);
		}
		JsonObject model = new JsonObject();
		model.addProperty("userInfoId", userId);
		model.add("cuoHeBillList", list);
		return model;
	}

	/** CuoHeBillResultModel: a result as side `me` sees it. */
	private JsonObject result(JsonObject m, int me) {
		int other = 1 - me;
		JsonObject theirs = bill(m, other);
		JsonObject r = new JsonObject();
		r.addProperty("orderFindResultId", String.valueOf(longOf(m, "orderFindResultId")));
		r.addProperty("billNumber", str(theirs, "orderNum"));
		r.addProperty("billState", state(m, me));
		r.addProperty("newMessage", flags(m, "newMessage").get(me).getAsBoolean());
		r.addProperty("onLine", false);
		r.addProperty("remindMessage", remind(state(m, me)));
		r.addProperty("totalMoney", money(intOf(theirs, "totalMoney")));
		r.addProperty("touZiQiXian", termName(theirs));
		r.addProperty("shouYi", rate(theirs));
		r.addProperty("shouYiLeiXing", typeName(theirs));
		r.addProperty("duishouName", name(m, other));
		r.addProperty("imId", String.valueOf(userOf(m, other)));
		r.addProperty("nickName", name(m, me));
		phone(r, m, me);
		return r;
	}

	/** mobileButtonEnable and the other party's numbers: a financial user's are open, an investor's once sent. */
	private void phone(JsonObject r, JsonObject m, int me) {
		int other = 1 - me;
		JsonObject them = backend.user(userOf(m, other));
		int mine = state(m, me);
		boolean open = mine != 3 && mine != 5 && mine != 8 && !empty(str(them, "mobilePhone"))
				&& (other == 0 || flags(m, "phoneSent").get(other).getAsBoolean());
		r.addProperty("mobileButtonEnable", open ? "1" : "0");
		r.addProperty("duishouMobile", open ? str(them, "mobilePhone") : "");
		r.addProperty("duishouWorkPhone", open ? str(them, "workPhone") : "");
	}

	private static String remind(int state) {
		switch (state) {
		case 1: return "新的撮合结果，请尽快回应";
		case 2: return "您已接受，等待对方回应";
		case 3: return "您已拒绝此撮合结果";
		case 4: return "对方已接受，请尽快决定";
		case 5: return "对方已拒绝此撮合结果";
		case 6: return "订单已成功，线上撮合完成";
		case 7: return "线下交易已评价";
		default: return "我已删除";
		}
	}

	/** The name a side is shown under: its real name, unless its bill was sent anonymously. */
	private String name(JsonObject m, int s) {
		if ("1".equals(str(bill(m, s), "isAnonymousOrder"))) {
			return "匿名用户";
		}
		return name(backend.user(userOf(m, s)));
	}

	private static String name(JsonObject user) {
		return !empty(str(user, "realName")) ? str(user, "realName") : "用户" + str(user, "userInfoId");
	}

	private String confirmedMoney(JsonObject bill) {
		for (JsonObject m : backend.store.objects(MATCHES)) {
			for (int s = 0; s < 2; s++) {
				if (numOf(m, s).equals(str(bill, "orderNum")) && state(m, s) >= 6 && state(m, s) <= 7) {
					return money(intOf(bill(m, 1), "totalMoney"));
				}
			}
		}
		return "";
	}

	private static String money(int n) {
		return n + "万";
	}

	private static String rate(JsonObject bill) {
		String r = str(bill, "expectRate");
		return number(r) != null ? r + "%" : r;
	}

	private String typeName(JsonObject bill) {
		return lookup("rateTypes", "code", str(bill, "incomeType"), "name");
	}

	private String termName(JsonObject bill) {
		return lookup("rateTerms", "code", str(bill, "deadline"), "date");
	}

	private String lookup(String table, String key, String value, String field) {
		JsonObject o = backend.store.find(table, key, value);
		return o == null ? value : str(o, field);
	}

	/** City codes "<province>-<city>" as names, e.g. "北京、河北全部". */
	private String places(JsonObject bill) {
		List<String> names = new ArrayList<String>();
		for (String code : strings(bill, "orderCities")) {
			String[] pc = code.split("-", 2);
			JsonObject province = backend.store.find("provinces", "provinceId", pc[0]);
			String name = province == null ? code : str(province, "name");
			if (province != null && pc.length > 1 && province.has("cityList")) {
				for (JsonElement c : province.getAsJsonArray("cityList")) {
					String city = str(c.getAsJsonObject(), "name");
					if (str(c.getAsJsonObject(), "cityId").equals(pc[1]) && !city.equals(name)) {
						name += city;
					}
				}
			}
			names.add(name);
		}
		return String.join("、", names);
	}

	private String firstProvince(JsonObject bill) {
		List<String> cities = strings(bill, "orderCities");
		JsonObject province = cities.isEmpty() ? null : backend.store.find("provinces", "provinceId", cities.get(0).split("-")[0]);
		return province == null ? "" : str(province, "name");
	}

	/** Org type or target user codes as the names of the order settings. */
	private String codeNames(JsonObject bill, String key) {
		JsonElement settings = backend.store.get("orderSettings");
		List<String> names = new ArrayList<String>();
		for (String code : strings(bill, key)) {
			String name = code;
			if (settings != null && settings.isJsonObject()) {
				for (String list : new String[] { "orgTypes", "targetUsers" }) {
					JsonElement items = settings.getAsJsonObject().get(list);
					for (JsonElement e : items == null ? new JsonArray() : items.getAsJsonArray()) {
						JsonObject item = e.getAsJsonObject();
						if (str(item, "code").equals(code)) {
							name = str(item, "name");
						}
						JsonElement members = item.get("memberList");
						for (JsonElement me : members == null ? new JsonArray() : members.getAsJsonArray()) {
							if (str(me.getAsJsonObject(), "code").equals(code)) {
								name = str(me.getAsJsonObject(), "name");
							}
						}
					}
				}
			}
			names.add(name);
		}
		return String.join("、", names);
	}

	// ---------------------------------------------------------------------------------------
	// Events

	/** After side `actor` changed result m: the other side's red dot, both bills' history and the other's notice. */
	private void changed(JsonObject m, int actor, String working, String remind, String status) {
		int other = 1 - actor;
		flags(m, "newMessage").set(other, new JsonPrimitive(true));
		history(bill(m, actor), working, remind(state(m, actor)), "me", numOf(m, other));
		history(bill(m, other), working, remind, "user", numOf(m, actor));
		notice(m, other, "订单" + numOf(m, actor) + "：" + remind, status);
	}

	/** A line of a bill's history (CuoHeBillMessageModel). */
	void history(JsonObject bill, String working, String remind, String userType, String otherNum) {
		if (!bill.has("history")) {
			bill.add("history", new JsonArray());
		}
		JsonObject h = new JsonObject();
		h.addProperty("workingTime", now());
		h.addProperty("working", working);
		h.addProperty("remindMessage", remind);
		h.addProperty("userType", userType);
		h.addProperty("billNummber", otherNum == null ? str(bill, "orderNum") : otherNum);
		bill.getAsJsonArray("history").add(h);
	}

	/** An order notice (classType 201) to side s of result m about the other side's bill. */
	private void notice(JsonObject m, int s, String content, String status) {
		backend.im.notice(String.valueOf(userOf(m, s)), 201, content, numOf(m, s), numOf(m, 1 - s),
				longOf(m, "orderFindResultId"), status);
	}

	// ---------------------------------------------------------------------------------------
	// Store helpers

	private JsonObject match(String orderFindResultId) throws Fail {
		JsonObject m = orderFindResultId == null ? null : backend.store.find(MATCHES, "orderFindResultId", orderFindResultId);
		if (m == null) {
			throw new Fail("撮合结果不存在");
		}
		return m;
	}

	private static int side(JsonObject m, long userId) throws Fail {
		for (int s = 0; s < 2; s++) {
			if (m.getAsJsonArray("users").get(s).getAsLong() == userId) {
				return s;
			}
		}
		throw new Fail("这不是您的撮合结果");
	}

	private JsonObject myBill(String orderNum, long userId) throws Fail {
		JsonObject bill = orderNum == null ? null : backend.store.find(ORDERS, "orderNum", orderNum);
		if (bill == null || longOf(bill, "userInfoId") != userId) {
			throw new Fail("订单不存在");
		}
		return bill;
	}

	private JsonObject bill(JsonObject m, int s) {
		return backend.store.find(ORDERS, "orderNum", numOf(m, s));
	}

	private static String numOf(JsonObject m, int s) {
		return m.getAsJsonArray("bills").get(s).getAsString();
	}

	private static long userOf(JsonObject m, int s) {
		return m.getAsJsonArray("users").get(s).getAsLong();
	}

	private static int state(JsonObject m, int s) {
		return m.getAsJsonArray("state").get(s).getAsInt();
	}

	private static void setState(JsonObject m, int s, int state) {
		m.getAsJsonArray("state").set(s, new JsonPrimitive(state));
	}

	private static JsonArray flags(JsonObject m, String key) {
		return m.getAsJsonArray(key);
	}

	private static JsonArray pair(Object a, Object b) {
		JsonArray p = new JsonArray();
		for (Object o : new Object[] { a, b }) {
			if (o instanceof Boolean) {
				p.add((Boolean) o);
			} else if (o instanceof Number) {
				p.add((Number) o);
			} else {
				p.add(String.valueOf(o));
			}
		}
		return p;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int intOf(JsonObject o, String key) {
		return (int) number(str(o, key), 0);
	}

	private static long longOf(JsonObject o, String key) {
		return number(str(o, key), 0);
	}

	private static List<String> strings(JsonObject o, String key) {
		List<String> list = new ArrayList<String>();
		JsonElement e = o.get(key);
		if (e != null && e.isJsonArray()) {
			for (JsonElement item : e.getAsJsonArray()) {
				list.add(item.getAsString());
			}
		}
		return list;
	}

	private static Double number(String s) {
		try {
			return s == null ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static long number(String s, long fallback) {
		Double d = number(s);
		return d == null ? fallback : d.longValue();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
