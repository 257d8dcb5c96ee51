/*
 * Stand-in for the app's backend IM side (it can't be had): the backend's own XMPP account (user
 * "0") on the local prosody. stubs/mod_eduserver_relay.lua hands it every message a client sends,
 * with the original recipient; each listener added here gets (sender id, recipient id, message).
 * It also creates the IM accounts of the users the backend hands out (prosodyctl register), with
 * the password every app user logs in with (the app's ImClient.password).
 * Pushes to the app: every body is Base64 of a JSON object with
 * "status" 200, "msg", "messageType", "requestType" and "classType" (see push). Order notices
 * (classType 201/202) are kept in the table "imNotices" for the app's later pulls (400 unread,
 * 702 history, 600 read marks; served by ConversationRoutes); control messages (classType 301
 * notifications changed, 302 blacklist changed) are only pushed. A user who isn't online gets no
 * push (stubs/mod_eduserver_relay.lua drops it): the app pulls what it missed after its login.
 * Chat partners are in each other's prosody roster (see contacts), those of the stored chats from the start.
 */
package stubs.backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class Im {

	/** Gets every message a client sent: the sender's and the original recipient's user ids (recipient null when it was the host). */
	public interface Listener {
		void onMessage(String fromUser, String toUser, Message message);
	}

	public static final String BACKEND_USER = "0";
	/** The stored order notices: user (recipient), classType, iversion, read, and the fields of a notice entry (see noticeEntry). */
	public static final String NOTICES = "imNotices";
	static final String RELAY_NS = "urn:eduserver:relay";

	private final Backend backend;
	public final String domain;
	final String password;
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private volatile XMPPConnection connection;

	Im(Backend backend) {
		this.backend = backend;
		domain = System.getProperty("backend.imDomain", "www.eduserver.example");
		password = System.getProperty("backend.imPassword") != null ? System.getProperty("backend.imPassword") : appPassword();
		listeners.add((from, to, message) -> Backend.log("im: " + from + " -> " + to + " (" + message.getType() + "): " + message.getBody()));
	}

	/** The app's own IM password constant, read from its class so the two never disagree. */
	private static String appPassword() {
		try {
			return (String) Class.forName("com.solsato.education.models.conversation.im.ImClient").getField("password").get(null);
		} catch (Throwable e) {
			throw new IllegalStateException("set -Dbackend.imPassword: cannot read the app's ImClient.password", e);
		}
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	/** Sends a message from the backend (user "0") to a user; prosody keeps it if the user is offline. */
	public void send(String toUser, String body) {
		Message message = new Message(toUser + "@" + domain, Message.Type.chat);
		message.setBody(body);
		XMPPConnection c = connection;
		if (c == null || !c.isAuthenticated()) {
			Backend.log("im: not connected, dropped message to " + toUser + ": " + body);
			return;
		}
		c.sendPacket(message);
		Backend.log("im: 0 -> " + toUser + ": " + body);
	}

	/** Puts two users in each other's roster (stubs/mod_eduserver_relay.lua), unless one of them isn't a user. */
	public void contacts(String a, String b) {
		XMPPConnection c = connection;
		if (c == null || backend.store.find("users", "userInfoId", a) == null
				|| backend.store.find("users", "userInfoId", b) == null) {
			return;
		}
		DefaultPacketExtension pair = new DefaultPacketExtension("contacts", RELAY_NS);
		pair.setValue("a", a);
		pair.setValue("b", b);
		Message message = new Message(domain);
		message.addExtension(pair);
		c.sendPacket(message);
	}

	/** Pushes a wrapped message (status 200) of this messageType/requestType/classType with a body to a user. */
	public void push(String toUser, int messageType, int requestType, int classType, JsonObject extra) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 200);
		o.addProperty("msg", "请求成功");
		o.addProperty("messageType", messageType);
		o.addProperty("requestType", requestType);
		o.addProperty("classType", classType);
		if (extra != null) {
			for (String key : extra.keySet()) {
				o.add(key, extra.get(key));
			}
		}
		send(toUser, Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/** The next iversion: one global increasing number for chats and notices. Call under the store's lock. */
	public long nextIversion() {
		return backend.store.nextId("iversion");
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * An order notice to a user. The entry holds classType (201: about the other party's order, opened as
	 * "order detail of Ta"; 202: about the user's own order), body (the text), loginName (sender id) and nickName,
	 * myOrderNum and taOrderNum (as the receiver sees them), orderFindResultId (long) and orderChangeStatus
	 * ("700303" match found and "700202" agreement pop up a dialog in the app, others raise a notification).
	 * messageId, iversion and sendTime are filled in; the notice is stored unread for the 400/702 pulls, then
	 * pushed. Returns its iversion.
	 */
	public long notice(String toUser, JsonObject entry) {
		JsonObject n = new JsonObject();
		synchronized (backend.store) {
			n.addProperty("user", toUser);
			n.addProperty("classType", entry.has("classType") ? entry.get("classType").getAsInt() : 201);
			n.addProperty("iversion", nextIversion());
			n.addProperty("read", false);
			n.addProperty("sendTime", now());
			n.addProperty("messageId", UUID.randomUUID().toString());
			for (String key : new String[] { "loginName", "nickName", "body", "myOrderNum", "taOrderNum",
					"orderChangeStatus" }) {
				n.addProperty(key, entry.has(key) && !entry.get(key).isJsonNull() ? entry.get(key).getAsString() : "");
			}
			n.addProperty("orderFindResultId", entry.has("orderFindResultId") && !entry.get("orderFindResultId").isJsonNull()
					? entry.get("orderFindResultId").getAsLong() : 0);
			backend.store.table(NOTICES).add(n);
			backend.store.save();
		}
		JsonArray body = new JsonArray();
		body.add(noticeEntry(n));
		JsonObject extra = new JsonObject();
		extra.add("body", body);
		push(toUser, 1, 300, n.get("classType").getAsInt(), extra);
		return n.get("iversion").getAsLong();
	}

	/** The same, from its fields (sender: the backend, "订单通知"). */
	public long notice(String toUser, int classType, String content, String myOrderNum, String taOrderNum,
			long orderFindResultId, String orderChangeStatus) {
		JsonObject entry = new JsonObject();
		entry.addProperty("classType", classType);
		entry.addProperty("body", content);
		entry.addProperty("loginName", BACKEND_USER);
		entry.addProperty("nickName", "订单通知");
		entry.addProperty("myOrderNum", myOrderNum);
		entry.addProperty("taOrderNum", taOrderNum);
		entry.addProperty("orderFindResultId", orderFindResultId);
		entry.addProperty("orderChangeStatus", orderChangeStatus);
		return notice(toUser, entry);
	}

	/** A control message to a user: 301 notifications changed, 302 blacklist changed. */
	public void control(String toUser, int classType) {
		JsonObject extra = new JsonObject();
		extra.add("body", new JsonArray());
		push(toUser, 1, 300, classType, extra);
	}

	/** A stored notice as the app reads it. */
	public static JsonObject noticeEntry(JsonObject n) {
		JsonObject e = new JsonObject();
		for (String key : new String[] { "loginName", "nickName", "sendTime", "body", "messageId", "myOrderNum",
				"taOrderNum", "orderChangeStatus" }) {
			e.add(key, n.get(key));
		}
		e.addProperty("count", 1);
		e.add("classType", n.get("classType"));
		e.add("iversion", n.get("iversion"));
		e.add("orderFindResultId", n.get("orderFindResultId"));
		return e;
	}

	/** Creates the IM account of a user id unless prosody already has it. */
	public synchronized void ensureAccount(String user) {
		File account = new File(backend.run, "prosody/data/" + encode(domain) + "/accounts/" + encode(user) + ".dat");
		if (account.exists()) {
			return;
		}
		new File(backend.run, "prosody/certs").mkdirs();
		new File(backend.run, "prosody/data").mkdirs();
		try {
			ProcessBuilder pb = new ProcessBuilder("prosodyctl", "--config", backend.property("backend.prosodyConfig",
					"stubs/prosody.cfg.lua"), "register", user, domain, password).redirectErrorStream(true);
			pb.environment().put("EDU_RUN", backend.run.getPath());
			pb.environment().put("EDU_STUBS", new File(backend.root, "stubs").getPath());
			Process p = pb.start();
			String output = new String(Routes.readAll(p.getInputStream())).trim();
			int rc = p.waitFor();
			Backend.log("im: account " + user + (account.exists() ? " created" : " NOT created (rc " + rc + "): " + output));
		} catch (Exception e) {
			Backend.log("im: cannot create account " + user, e);
		}
	}

	/** Prosody's file name encoding: every character that isn't a letter or digit as %xx. */
	private static String encode(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			b.append(Character.isLetterOrDigit(c) && c < 128 ? String.valueOf(c) : String.format("%%%02x", (int) c));
		}
		return b.toString();
	}

	/** Logs in as user "0" in the background, retrying until prosody answers; Smack reconnects after that. */
	void start() throws ClassNotFoundException {
		Class.forName("org.jivesoftware.smack.ReconnectionManager");
		ensureAccount(BACKEND_USER);
		Thread t = new Thread(() -> {
			while (true) {
				try {
					ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("backend.imServer",
							"127.0.0.1"), Integer.getInteger("backend.imPort", 5222), domain);
					config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
					config.setReconnectionAllowed(true);
					XMPPConnection c = new XMPPConnection(config);
					c.connect();
					c.addPacketListener(this::received, new PacketTypeFilter(Message.class));
					c.login(BACKEND_USER, password, "backend");
					connection = c;
					synchronized (backend.store) {
						for (JsonObject m : backend.store.objects(ConversationRoutes.MESSAGES)) {
							contacts(m.get("from").getAsString(), m.get("to").getAsString());
						}
					}
					Backend.log("im: logged in as " + BACKEND_USER + "@" + domain);
					return;
				} catch (Exception e) {
					Backend.log("im: login failed (" + e + "), retrying in 2 s");
					try {
						Thread.sleep(2000);
					} catch (InterruptedException ie) {
						return;
					}
				}
			}
		}, "im-login");
		t.setDaemon(true);
		t.start();
	}

	private void received(Packet packet) {
		Message message = (Message) packet;
		PacketExtension ext = message.getExtension("relay", RELAY_NS);
		if (!(ext instanceof DefaultPacketExtension) || message.getType() == Message.Type.error) {
			Backend.log("im: not relayed: " + message.toXML());
			return;
		}
		String to = ((DefaultPacketExtension) ext).getValue("to");
		String toUser = to != null && to.contains("@") ? to.substring(0, to.indexOf('@')) : null;
		String from = message.getFrom();
		String fromUser = from == null ? null : from.substring(0, from.contains("@") ? from.indexOf('@') : from.length());
		for (Listener l : listeners) {
			try {
				l.onMessage(fromUser, toUser, message);
			} catch (Exception e) {
				Backend.log("im: listener failed", e);
			}
		}
	}
}
