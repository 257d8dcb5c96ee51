/*
 * Stand-in for the app's backend server (it can't be had): the personal center's account endpoints, each
 * computed from the store (seed: stubs/backend-data/personalcenter.json).
 * - PersonCenter_SendMobileCode: the SMS device. Hands out a 4-digit code for (mobilePhone, type) and prints it to
 *   the backend's log ("sms: <phone> type <type> code <code>"); the newest code of a phone and type is the only
 *   valid one, for CODE_MINUTES, and once (older and used ones stay, marked stale, so they are told apart).
 *   Type 1 (a new phone: register, phone change) for a phone already registered answers the message
 *   "手机号码已经存在" and hands out nothing; type 2 (login) is refused for a phone nobody registered. Answers {msg}.
 * - PersonCenter_Login: checks the type-2 code of the phone and answers the user's whole record (LoginRespModel),
 *   with lastLoadingTime the previous login time; stores the new one.
 * - PersonCenter_Register: checks the type-1 code, refuses a registered phone ("手机号码已经存在") and creates
 *   the user with its IM account (Backend.createUser); answers {userInfoId, userIdentityId, realName,
 *   lastLoadingTime}.
 * - Url_BankOrg_List: the organisations ("bankOrgs") of an org sub-type code (orgTypeCode): hotList (those marked
 *   hot) and letterList (one header row per first letter of the pinyin, then its organisations by pinyin); both
 *   empty for a type it holds nothing of (the app then shows its bundled list).
 * - Url_BankBranch_List: the branches ("bankBranches") in a city (cityCode) of an organisation (organTitleCode;
 *   "-1" any), in the same header+row shape, as bankBranchList.
 * - PersonCenter_Register_PerfectinfomationQuic: looks the id number (idcode, id type "type", and the name when one
 *   is sent) up in the qualification register ("certificates"); stores idcode and the certificates on the user
 *   and answers {certificateType: "CODE_yyyy-MM-dd,..."}; an unknown id is refused.
 * - /agreement/<page>.html (GET): the user and financial agreement pages (UserAgreementUrl, FinancialAgreementUrl),
 *   from stubs/backend-pages/agreement.
 * useCode lets other areas' endpoints (the phone change) check a code the same way.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

public final class PersonalCenterRoutes {

	/** How long a code is valid. */
	static final int CODE_MINUTES = 10;
	static final String PHONE_EXISTS = "手机号码已经存在";
	private static final String[] TEXT_FIELDS = { "realName", "locationCode", "signature", "certificateType", "idcode",
			"mobilePhone", "photoUrl", "organTitle", "organCode", "organTitleCode", "companyTitle", "workDate",
			"workPhone", "workAdderss", "workPhotoUrl", "companyPhotoUrl", "lastLoadingTime" };
	private static final String[] COUNTERS = { "maxOrderNum", "canOrderNum", "cuoheOrderNum",
			"oneselfConfirmOrderNum", "othersConfirmOrderNum" };
	private static final String[] REGISTER_FIELDS = { "mobilePhone", "mobileImei", "mobileMac", "locationCode",
			"realName", "companyTitle", "organCode", "organTitle", "organTitleCode" };

	private final Backend backend;
	private final Random random = new Random();

	public PersonalCenterRoutes(Backend backend) {
		this.backend = backend;
		backend.routes.post("PersonCenter_SendMobileCode", this::sendCode);
		backend.routes.post("PersonCenter_Login", this::login);
		backend.routes.post("PersonCenter_Register", this::register);
		backend.routes.post("Url_BankOrg_List", this::bankOrgs);
		backend.routes.post("Url_BankBranch_List", this::bankBranches);
		backend.routes.post("PersonCenter_Register_PerfectinfomationQuic", this::certificate);
		backend.routes.get("/agreement/", this::agreementPage);
	}

	private void agreementPage(HttpExchange exchange, String path) throws IOException {
		File page = new File(backend.root, "stubs/backend-pages/agreement/" + path.substring(path.lastIndexOf('/') + 1));
		if (!page.isFile()) {
			Routes.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		Routes.send(exchange, 200, "text/html; charset=UTF-8", Files.readAllBytes(page.toPath()));
	}

	private JsonObject userByPhone(String phone) {
		return phone == null || phone.isEmpty() ? null : backend.store.find("users", "mobilePhone", phone);
	}

	private Object sendCode(Request request) throws Fail {
		String phone = request.string("mobilePhone");
		long type = request.number("type", 0);
		if (phone == null || !phone.matches("1\\d{10}")) {
			throw new Fail("手机号码输入有误");
		}
		JsonObject answer = new JsonObject();
		if (type == 1 && userByPhone(phone) != null) {
			answer.addProperty("msg", PHONE_EXISTS);
			return answer;
		}
		if (type == 2 && userByPhone(phone) == null) {
			throw new Fail("该手机号码尚未注册");
		}
		String code = String.format("%04d", random.nextInt(10000));
		for (JsonObject old : backend.store.objects("smsCodes")) {
			if (phone.equals(old.get("mobilePhone").getAsString()) && old.get("type").getAsLong() == type) {
				old.addProperty("stale", true);
			}
		}
		JsonObject entry = new JsonObject();
		entry.addProperty("mobilePhone", phone);
		entry.addProperty("type", type);
		entry.addProperty("code", code);
		entry.addProperty("time", System.currentTimeMillis());
		backend.store.table("smsCodes").add(entry);
		Backend.log("sms: " + phone + " type " + type + " code " + code);
		answer.addProperty("msg", "验证码已发送，请注意查收短信");
		return answer;
	}

	/**
	 * Checks and uses up the newest code of the phone and type. A code that was replaced by a newer one or used
	 * already, an expired one and a wrong one are refused, each with its message.
	 */
	public static void useCode(Backend backend, String phone, long type, String vcode) throws Fail {
		String refusal = "验证码错误";
		for (JsonObject entry : backend.store.objects("smsCodes")) {
			if (!entry.get("mobilePhone").getAsString().equals(phone) || entry.get("type").getAsLong() != type
					|| !entry.get("code").getAsString().equals(vcode)) {
				continue;
			}
			if (entry.has("stale")) {
				refusal = "验证码已失效，请重新获取";
			} else if (System.currentTimeMillis() - entry.get("time").getAsLong() > CODE_MINUTES * 60000L) {
				refusal = "验证码已过期，请重新获取";
			} else {
				entry.addProperty("stale", true);
				return;
			}
		}
		throw new Fail(refusal);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private Object login(Request request) throws Fail {
		String phone = request.string("mobilePhone");
		JsonObject user = userByPhone(phone);
		if (user == null) {
			throw new Fail("该手机号码尚未注册");
		}
		useCode(backend, phone, 2, request.string("vcode"));
		JsonObject record = record(user);
		user.addProperty("lastLoadingTime", now());
		if (request.string("mobileImei") != null) {
			user.addProperty("mobileImei", request.string("mobileImei"));
		}
		return record;
	}

	/** The user's record as the app's LoginRespModel has it: every text field and counter present. */
	static JsonObject record(JsonObject user) {
		JsonObject r = new JsonObject();
		r.addProperty("userInfoId", user.get("userInfoId").getAsLong());
		long identity = user.has("userIdentityId") ? user.get("userIdentityId").getAsLong() : -1;
		r.addProperty("userIdentityId", identity);
		r.addProperty("userTypeName", identity == 700101 ? "理财师" : identity == 700102 ? "企业用户" : "个人用户");
		for (String key : TEXT_FIELDS) {
			r.addProperty(key, user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : "");
		}
		for (String key : COUNTERS) {
			long fallback = key.equals("maxOrderNum") || key.equals("canOrderNum") ? 5 : 0;
			r.addProperty(key, user.has(key) ? user.get(key).getAsLong() : fallback);
		}
		return r;
	}

	private Object register(Request request) throws Fail {
		String phone = request.string("mobilePhone");
		if (userByPhone(phone) != null) {
			throw new Fail(PHONE_EXISTS);
		}
		long identity = request.number("userIdentityId", -1);
		if (identity != 700101 && identity != 700102 && identity != 700103) {
			throw new Fail("用户身份有误");
		}
		useCode(backend, phone, 1, request.string("vcode"));
		JsonObject user = new JsonObject();
		user.addProperty("userIdentityId", identity);
		for (String key : REGISTER_FIELDS) {
			if (request.string(key) != null) {
				user.addProperty(key, request.string(key));
			}
		}
		user.addProperty("maxOrderNum", 5);
		user.addProperty("canOrderNum", 5);
		user.addProperty("cuoheOrderNum", 0);
		user.addProperty("lastLoadingTime", now());
		long id = backend.createUser(user);
		JsonObject answer = new JsonObject();
		answer.addProperty("userInfoId", id);
		answer.addProperty("userIdentityId", identity);
		answer.addProperty("realName", request.string("realName"));
		answer.addProperty("lastLoadingTime", user.get("lastLoadingTime").getAsString());
		return answer;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** Rows sorted by pinyin, each first letter preceded by a header row holding only that letter as name. */
	private static JsonArray lettered(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject o) -> text(o, "quanpin")));
		JsonArray list = new JsonArray();
		String header = null;
		for (JsonObject o : rows) {
			String first = text(o, "quanpin").isEmpty() ? "#" : text(o, "quanpin").substring(0, 1).toUpperCase();
			if (!first.equals(header)) {
				header = first;
				JsonObject h = new JsonObject();
				h.addProperty("name", first);
				h.addProperty("letter", "");
				h.addProperty("code", "");
				h.addProperty("quanpin", "");
				list.add(h);
			}
			list.add(row(o));
		}
		return list;
	}

	private static JsonObject row(JsonObject o) {
		JsonObject r = new JsonObject();
		for (String key : new String[] { "name", "letter", "code", "quanpin" }) {
			r.addProperty(key, text(o, key));
		}
		return r;
	}

	private Object bankOrgs(Request request) {
		String type = request.string("orgTypeCode");
		List<JsonObject> orgs = new ArrayList<JsonObject>();
		JsonArray hot = new JsonArray();
		for (JsonObject o : backend.store.objects("bankOrgs")) {
			if (text(o, "orgTypeCode").equals(type)) {
				orgs.add(o);
				if (o.has("hot") && o.get("hot").getAsBoolean()) {
					JsonObject h = row(o);
					h.addProperty("id", hot.size() + 1);
					hot.add(h);
				}
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("id", orgs.size());
		answer.addProperty("lastVerCode", 1);
		answer.add("hotList", hot);
		answer.add("letterList", lettered(orgs));
		return answer;
	}

	private Object bankBranches(Request request) {
		String city = text(request.json, "cityCode");
		String org = text(request.json, "organTitleCode");
		List<JsonObject> branches = new ArrayList<JsonObject>();
		for (JsonObject b : backend.store.objects("bankBranches")) {
			if (text(b, "cityCode").equals(city) && (org.isEmpty() || org.equals("-1") || text(b, "organTitleCode").equals(org))) {
				branches.add(b);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("bankBranchList", lettered(branches));
		return answer;
	}

	private Object certificate(Request request) throws Fail {
		JsonObject user = backend.user(request.number("userInfoId", -1));
		if (user == null) {
			throw new Fail("用户不存在");
		}
		String idcode = text(request.json, "idcode").toUpperCase();
		long type = request.number("type", 0);
		String name = text(request.json, "name");
		StringBuilder list = new StringBuilder();
		for (JsonObject c : backend.store.objects("certificates")) {
			if (text(c, "idcode").equalsIgnoreCase(idcode) && c.get("idType").getAsLong() == type
					&& (name.isEmpty() || name.equals(text(c, "name")))) {
				list.append(list.length() == 0 ? "" : ",").append(text(c, "certificate")).append('_').append(text(c, "expires"));
			}
		}
		if (list.length() > 0) {
			user.addProperty("idcode", request.string("idcode"));
			user.addProperty("certificateType", list.toString());
			JsonObject answer = new JsonObject();
			answer.addProperty("certificateType", list.toString());
			return answer;
		}
		throw new Fail("未查到该证件的资格证书");
	}
}
