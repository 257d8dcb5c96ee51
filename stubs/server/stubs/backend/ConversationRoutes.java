/*
 * Stand-in for the app's backend server (it can't be had): the conversation area, HTTP and IM.
 * HTTP (paths from the app's strings):
 * - Url_Conversation_ContactsList: the contact ids the app sends that are users, classified by the requester's
 *   relation to each (table "contactRelations": 2 vip, 1 black, 3 or none common).
 * - Url_Conversation_ContactDetail: the other user's record, with the requester's relation (userStatus 1 black,
 *   2 vip, 3 normal), whether the requester opened their information to them (isOpen) and whether they opened
 *   theirs to the requester (isAnonymous 1 shows name and photo of a client).
 * - Url_Conversation_ContactDetailVipOrBlackOrCommon: stores the relation (type 1 black, 2 vip, 3 normal) and pushes
 *   a 302 control message to the other user (their blacklist changed).
 * - Url_Conversation_ContactDetailOpenUserInfo: stores whether the requester's information is open (type 1) or
 *   closed (type 2) to the other user (table "openInfo").
 * - Url_Conversation_GetBlackList: "|id|id|" of the users the requester blacklisted and of those who blacklisted them.
 * - Url_Conversation_UploadFile: stores the voice file under <run>/backend/voice and answers (Base64, no envelope)
 *   {"status":200,"msg":..,"body":[{"filePath":<URL serving it>,"fileName"}]}; /voice/<file> (GET) serves it.
 * IM (every message a client sends reaches the backend through the relay; bodies are Base64 of JSON),
 * chats kept in the table "imMessages" with one global increasing iversion:
 * - requestType 300 (a chat to a peer): stored unread, acknowledged to the sender (messageType 2 with the iversion),
 *   pushed to the peer (messageType 1, classType 100), the two put in each other's roster.
 * - 400 (after a login, to oneself): classType 100 -> the unread chats to the user above the given iversion, one
 *   head entry per sender with its messages in responseList; 201 -> the unread notices above it, with their count.
 * - 702 (history): classType 100 to a peer -> up to pageSize chats between the two below the given iversion, newest
 *   first; 201 to oneself -> the notices below it, newest first. Answered even when empty.
 * - 600 (read mark): classType 100 -> the chats from that peer to the user are read; 201 (to user "0") -> the
 *   user's notices are read.
 */
package stubs.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jivesoftware.smack.packet.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

public final class ConversationRoutes {

	static final String MESSAGES = "imMessages";
	static final String RELATIONS = "contactRelations";
	static final String OPEN_INFO = "openInfo";

	private final Backend backend;
	private final File voiceDir;

	public ConversationRoutes(Backend backend) {
		this.backend = backend;
		voiceDir = new File(backend.dataDir, "voice");
		backend.routes.post("Url_Conversation_ContactsList", this::contacts);
		backend.routes.post("Url_Conversation_ContactDetail", this::contactDetail);
		backend.routes.post("Url_Conversation_ContactDetailVipOrBlackOrCommon", this::contactGroup);
		backend.routes.post("Url_Conversation_ContactDetailOpenUserInfo", this::openInfo);
		backend.routes.post("Url_Conversation_GetBlackList", this::blackList);
		backend.routes.postRaw("Url_Conversation_UploadFile", this::uploadVoice);
		backend.routes.get("/voice/", this::voiceFile);
		backend.im.addListener(this::onMessage);
	}

	// ---------------------------------------------------------------------------------------
	// HTTP

	private Object contacts(Request request) {
		String me = request.string("userInfoId");
		JsonObject answer = new JsonObject();
		answer.addProperty("userInfoId", Long.parseLong(me));
		JsonArray vip = new JsonArray();
		JsonArray common = new JsonArray();
		JsonArray black = new JsonArray();
		JsonArray ids = request.json.has("contactIds") && request.json.get("contactIds").isJsonArray()
				? request.json.getAsJsonArray("contactIds") : new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (JsonElement e : ids) {
			String id = e.getAsString();
			JsonObject user = backend.store.find("users", "userInfoId", id);
			if (user == null || id.equals(me) || seen.contains(id)) {
				continue;
			}
			seen.add(id);
			JsonObject c = new JsonObject();
			c.addProperty("name", shownName(user, me));
			c.addProperty("photoUrl", text(user, "photoUrl"));
			c.addProperty("userInfoId", user.get("userInfoId").getAsLong());
			c.addProperty("userTypeName", typeName(user));
			int relation = relation(me, id);
			(relation == 2 ? vip : relation == 1 ? black : common).add(c);
		}
		answer.add("vipContactList", vip);
		answer.add("commonContactList", common);
		answer.add("blackContactList", black);
		return answer;
	}

	private Object contactDetail(Request request) throws Fail {
		String me = request.string("userInfoId");
		String ta = request.string("taUserInfoId");
		JsonObject user = backend.store.find("users", "userInfoId", ta);
		if (user == null) {
			throw new Fail("用户不存在");
		}
		JsonObject d = new JsonObject();
		d.addProperty("userInfoId", user.get("userInfoId").getAsInt());
		d.addProperty("name", shownName(user, me));
		d.addProperty("userTypeName", typeName(user));
		d.addProperty("photoUrl", text(user, "photoUrl"));
		d.addProperty("lastLoadingTime", text(user, "lastLoadingTime"));
		d.addProperty("completeOrderNum", text(user, "completeOrderNum").isEmpty() ? "0" : text(user, "completeOrderNum"));
		d.addProperty("actuallySuccessOrderNum", text(user, "actuallySuccessOrderNum").isEmpty() ? "0"
				: text(user, "actuallySuccessOrderNum"));
		for (String key : new String[] { "companyName", "orgType", "orgName", "area", "workArea", "workPhone",
				"workTime", "certificateUrl", "mroeIntroduce", "employeeCardUrl", "businessLicenseUrl" }) {
			d.addProperty(key, text(user, key));
		}
		d.addProperty("isAnonymous", isOpen(ta, me) ? 1 : 0);
		d.addProperty("contactType", identity(user));
		int relation = relation(me, ta);
		d.addProperty("userStatus", relation == 0 ? 3 : relation);
		d.addProperty("isOpen", isOpen(me, ta) ? 1 : 0);
		return d;
	}

	private Object contactGroup(Request request) throws Fail {
		String me = request.string("userInfoId");
		String ta = request.string("taUserInfoId");
		long type = request.number("type", 0);
		if (type < 1 || type > 3 || backend.store.find("users", "userInfoId", ta) == null) {
			throw new Fail("参数错误");
		}
		JsonObject r = pair(RELATIONS, me, ta);
		r.addProperty("type", type);
		backend.im.control(ta, 302);
		return message("请求成功");
	}

	private Object openInfo(Request request) throws Fail {
		String me = request.string("userInfoId");
		String ta = request.string("taUserInfoId");
		long type = request.number("type", 0);
		if (type != 1 && type != 2) {
			throw new Fail("参数错误");
		}
		pair(OPEN_INFO, me, ta).addProperty("isOpen", type == 1 ? 1 : 0);
		return message("请求成功");
	}

	private Object blackList(Request request) {
		String me = request.string("userInfoId");
		StringBuilder mine = new StringBuilder();
		StringBuilder theirs = new StringBuilder();
		for (JsonObject r : backend.store.objects(RELATIONS)) {
			if (r.get("type").getAsInt() != 1) {
				continue;
			}
			if (r.get("userInfoId").getAsString().equals(me)) {
				mine.append(mine.length() == 0 ? "|" : "").append(r.get("taUserInfoId").getAsString()).append('|');
			} else if (r.get("taUserInfoId").getAsString().equals(me)) {
				theirs.append(theirs.length() == 0 ? "|" : "").append(r.get("userInfoId").getAsString()).append('|');
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("meToWhoBlackString", mine.toString());
		answer.addProperty("whoToMeBlackString", theirs.toString());
		return answer;
	}

	private byte[] uploadVoice(Request request) throws IOException {
		JsonObject answer = new JsonObject();
		List<Request.Upload> files = request.uploads("uploadFile");
		String user = request.string("userId");
		if (files.isEmpty() || user == null || !user.contains("|")) {
			answer.addProperty("status", 400);
			answer.addProperty("msg", "上传失败");
		} else {
			String name = UUID.randomUUID() + extension(files.get(0).fileName);
			voiceDir.mkdirs();
			Files.write(new File(voiceDir, name).toPath(), files.get(0).bytes);
			JsonObject file = new JsonObject();
			file.addProperty("filePath", backend.routes.string("Url_Server") + "/voice/" + name);
			file.addProperty("fileName", request.string("fileName") == null ? name : request.string("fileName"));
			JsonArray body = new JsonArray();
			body.add(file);
			answer.addProperty("status", 200);
			answer.addProperty("msg", "上传成功");
			answer.add("body", body);
			Backend.log("voice stored: " + name + " (" + files.get(0).bytes.length + " bytes) from " + user);
		}
		return Base64.getEncoder().encode(answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void voiceFile(HttpExchange exchange, String path) throws IOException {
		File file = new File(voiceDir, new File(path).getName());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		Routes.send(exchange, 200, "audio/amr", Files.readAllBytes(file.toPath()));
	}

	// ---------------------------------------------------------------------------------------
	// IM

	private void onMessage(String from, String to, Message message) {
		JsonObject request;
		try {
			request = JsonParser.parseString(new String(Base64.getDecoder().decode(message.getBody().trim()),
					StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			Backend.log("im: not a request of the app from " + from + ": " + message.getBody());
			return;
		}
		Backend.log("im: request from " + from + " to " + to + ": " + request);
		int requestType = number(request, "requestType");
		int classType = number(request, "classType");
		synchronized (backend.store) {
			if (requestType == 300 && classType == 100) {
				chat(from, to, request);
			} else if (requestType == 400) {
				unread(from, classType, longNumber(request, "iversion"));
			} else if (requestType == 702) {
				history(from, to, classType, longNumber(request, "iversion"), number(request, "pageSize"));
			} else if (requestType == 600) {
				markRead(from, to, classType);
			} else {
				Backend.log("im: unknown request " + request);
			}
			backend.store.save();
		}
	}

	/** A chat: stored, acknowledged to the sender with its iversion, pushed to the peer. */
	private void chat(String from, String to, JsonObject request) {
		JsonObject m = new JsonObject();
		m.addProperty("from", from);
		m.addProperty("to", to);
		m.addProperty("iversion", backend.im.nextIversion());
		m.addProperty("read", false);
		m.addProperty("sendTime", Im.now());
		for (String key : new String[] { "body", "nickName", "toNickName", "messageId", "fromHeadImage", "myOrderNum",
				"taOrderNum" }) {
			m.addProperty(key, text(request, key));
		}
		m.addProperty("itype", number(request, "itype"));
		m.addProperty("itime", number(request, "itime"));
		m.addProperty("orderFindResultId", longNumber(request, "orderFindResultId"));
		backend.store.table(MESSAGES).add(m);
		JsonObject ack = new JsonObject();
		ack.add("iversion", m.get("iversion"));
		ack.add("messageId", m.get("messageId"));
		backend.im.push(from, 2, 300, 100, ack);
		backend.im.contacts(from, to);
		if (backend.store.find("users", "userInfoId", to) != null) {
			JsonArray body = new JsonArray();
			body.add(chatEntry(m));
			JsonObject push = new JsonObject();
			push.add("body", body);
			backend.im.push(to, 1, 300, 100, push);
		}
	}

	/** The 400 pull after a login: unread chats per sender (classType 100) or unread notices (2xx). */
	private void unread(String user, int classType, long iversion) {
		JsonArray body = new JsonArray();
		if (classType == 100) {
			Map<String, JsonArray> bySender = new LinkedHashMap<String, JsonArray>();
			Map<String, JsonObject> heads = new LinkedHashMap<String, JsonObject>();
			for (JsonObject m : sorted(MESSAGES, false)) {
				if (m.get("to").getAsString().equals(user) && !m.get("read").getAsBoolean()
						&& m.get("iversion").getAsLong() > iversion) {
					String sender = m.get("from").getAsString();
					bySender.computeIfAbsent(sender, k -> new JsonArray()).add(chatEntry(m));
					heads.put(sender, m);
				}
			}
			for (Map.Entry<String, JsonObject> h : heads.entrySet()) {
				JsonObject head = chatEntry(h.getValue());
				head.addProperty("count", bySender.get(h.getKey()).size());
				head.add("responseList", bySender.get(h.getKey()));
				body.add(head);
			}
		} else {
			JsonArray list = new JsonArray();
			for (JsonObject n : sorted(Im.NOTICES, false)) {
				if (n.get("user").getAsString().equals(user) && !n.get("read").getAsBoolean()
						&& n.get("iversion").getAsLong() > iversion) {
					list.add(Im.noticeEntry(n));
				}
			}
			JsonObject entry = new JsonObject();
			entry.addProperty("count", list.size());
			entry.add("responseList", list);
			body.add(entry);
		}
		JsonObject extra = new JsonObject();
		extra.add("body", body);
		backend.im.push(user, 0, 400, classType, extra);
	}

	/** A 702 history page, newest first: chats with the peer, or the user's notices, below the iversion. */
	private void history(String user, String peer, int classType, long iversion, int pageSize) {
		JsonArray body = new JsonArray();
		if (classType == 100) {
			for (JsonObject m : sorted(MESSAGES, true)) {
				String a = m.get("from").getAsString();
				String b = m.get("to").getAsString();
				if (body.size() < pageSize && m.get("iversion").getAsLong() < iversion
						&& (a.equals(user) && b.equals(peer) || a.equals(peer) && b.equals(user))) {
					body.add(chatEntry(m));
				}
			}
		} else {
			for (JsonObject n : sorted(Im.NOTICES, true)) {
				if (body.size() < pageSize && n.get("user").getAsString().equals(user)
						&& n.get("iversion").getAsLong() < iversion) {
					body.add(Im.noticeEntry(n));
				}
			}
		}
		JsonObject extra = new JsonObject();
		extra.add("body", body);
		backend.im.push(user, 0, 702, classType, extra);
	}

	/** A 600 read mark: the peer's chats to the user (classType 100), or all the user's notices. */
	private void markRead(String user, String peer, int classType) {
		if (classType == 100) {
			for (JsonObject m : backend.store.objects(MESSAGES)) {
				if (m.get("to").getAsString().equals(user) && m.get("from").getAsString().equals(peer)) {
					m.addProperty("read", true);
				}
			}
		} else {
			for (JsonObject n : backend.store.objects(Im.NOTICES)) {
				if (n.get("user").getAsString().equals(user)) {
					n.addProperty("read", true);
				}
			}
		}
	}

	/** A stored chat as the app reads it. */
	private static JsonObject chatEntry(JsonObject m) {
		JsonObject e = new JsonObject();
		e.add("loginName", m.get("from"));
		e.add("nickName", m.get("nickName"));
		e.add("fromHeadImage", m.get("fromHeadImage"));
		e.add("sendTime", m.get("sendTime"));
		e.add("itype", m.get("itype"));
		e.add("body", m.get("body"));
		e.addProperty("count", 1);
		e.addProperty("classType", 100);
		e.add("itime", m.get("itime"));
		e.add("messageId", m.get("messageId"));
		e.add("iversion", m.get("iversion"));
		e.add("myOrderNum", m.get("myOrderNum"));
		e.add("taOrderNum", m.get("taOrderNum"));
		e.add("orderFindResultId", m.get("orderFindResultId"));
		return e;
	}

	// ---------------------------------------------------------------------------------------
	// helpers

	private List<JsonObject> sorted(String table, boolean newestFirst) {
		List<JsonObject> list = backend.store.objects(table);
		Comparator<JsonObject> byIversion = Comparator.comparingLong(o -> o.get("iversion").getAsLong());
		list.sort(newestFirst ? byIversion.reversed() : byIversion);
		return list;
	}

	/** The relation row (or open-info row) of a pair, made if missing. */
	private JsonObject pair(String table, String me, String ta) {
		for (JsonObject r : backend.store.objects(table)) {
			if (r.get("userInfoId").getAsString().equals(me) && r.get("taUserInfoId").getAsString().equals(ta)) {
				return r;
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("userInfoId", Long.parseLong(me));
		r.addProperty("taUserInfoId", Long.parseLong(ta));
		backend.store.table(table).add(r);
		return r;
	}

	/** My relation to another user: 1 black, 2 vip, 3 normal, 0 none set. */
	private int relation(String me, String ta) {
		for (JsonObject r : backend.store.objects(RELATIONS)) {
			if (r.get("userInfoId").getAsString().equals(me) && r.get("taUserInfoId").getAsString().equals(ta)) {
				return r.get("type").getAsInt();
			}
		}
		return 0;
	}

	/** Whether a user opened their information to another. */
	private boolean isOpen(String user, String to) {
		for (JsonObject r : backend.store.objects(OPEN_INFO)) {
			if (r.get("userInfoId").getAsString().equals(user) && r.get("taUserInfoId").getAsString().equals(to)) {
				return r.get("isOpen").getAsInt() == 1;
			}
		}
		return false;
	}

	/** A financial planner's name is shown to all; a client's only to those they opened their information to. */
	private String shownName(JsonObject user, String viewer) {
		String name = text(user, "realName");
		if (!name.isEmpty() && (identity(user) == 700101 || isOpen(user.get("userInfoId").getAsString(), viewer))) {
			return name;
		}
		String phone = text(user, "mobilePhone");
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : typeName(user);
	}

	private static int identity(JsonObject user) {
		return user.has("userIdentityId") ? user.get("userIdentityId").getAsInt() : 0;
	}

	private static String typeName(JsonObject user) {
		switch (identity(user)) {
		case 700101:
			return "理财师";
		case 700102:
			return "企业客户";
		case 700103:
			return "个人客户";
		default:
			return "";
		}
	}

	private static JsonObject message(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("msg", msg);
		return o;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int number(JsonObject o, String key) {
		try {
			return (int) Long.parseLong(text(o, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static long longNumber(JsonObject o, String key) {
		try {
			return Long.parseLong(text(o, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String extension(String fileName) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		return dot < 0 ? ".amr" : fileName.substring(dot);
	}
}
