/*
 * Holds the app's XMPP connection in static fields and wraps login, presence, roster and
 * disconnect operations around it. getInstance creates one ImClient bound to the IMLoginManager
 * that receives chat and roster callbacks. login then opens a connection if none is live,
 * authenticates, and attaches ConnectionStateListener, the chat listener and the roster listener
 * in that order. If login fails while autoReconnect is still true, it schedules ReLoginDelayTask
 * on the caller's handler, which leads to ImManager.sendConversationLogin. disconnect nulls the
 * static connection, so the next login builds a fresh one.
 */
package com.solsato.education.models.conversation.im;

import android.content.Context;
import android.os.Handler;

import com.solsato.education.models.conversation.network.respmodel.ContactsModel;
import com.solsato.education.models.main.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Presence.Mode;
import org.jivesoftware.smack.packet.Presence.Type;
import org.jivesoftware.smack.util.StringUtils;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

/**
 * 类描述: 创建一个链接对象
 * 
 */
public class ImClient {

	public static ImClient instance;
	public static XMPPConnection connection;

	private static ConnectionConfiguration config;
	private static ChatManager chatManager;
	private static int port = 5222;

	/**
	 * Roster(花名册):XMPP的名册中的所有条目代表用户的个人联系人列表，相应地，条目表示联系人。
	 */
	private Roster roster;
	/**
	 * Stays true until the first successful login; nothing in this class sets it back, so after
	 * one success a failed login no longer schedules a retry.
	 */
	public boolean autoReconnect = true;
	public static String password = "YOUR_IM_PASSWORD";

	private IMLoginManager imListener;

	static {
		try {
			// Forces this class to load so its static setup runs before any connection is created;
			// a load failure is only printed.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ImClient(IMLoginManager manager) {
		this.imListener = manager;
	}

	/**
	 * The manager passed on the first call is kept; later calls return the same instance and
	 * ignore their argument.
	 */
	public static ImClient getInstance(IMLoginManager manager) {
		if (instance == null) {
			instance = new ImClient(manager);
		}

		return instance;
	}

	private String normalizeJid(String from) {
		// Drops the resource part and lowercases, e.g. "Alice@host/mobile" becomes "alice@host",
		// the form used for roster lookups.
		return from.split("/")[0].toLowerCase();
	}

	private String stripDomain(String username) {
		// Returns the text before the first '@', e.g. "alice@host" gives "alice"; a name without
		// '@' comes back unchanged.
		return username.contains("@") ? username.substring(0,
				username.indexOf("@")) : username;
	}

	/**
	 * 取得当前连接的Roster并注册联系人监听
	 */
	private void registerRosterListener() {

		// Called from login only after authentication succeeded; the roster stored here is the one
		// getContactsByJid reads.
		this.roster = connection.getRoster();
		roster.addRosterListener(this.imListener);

	}

	/**
	 * 匹配花名册(联系人)
	 */
	public ContactsModel getContact(Presence presence) {
		roster = connection.getRoster();
		String user = normalizeJid(presence.getFrom());
		roster.getEntry(user);
		return new ContactsModel();
	}

	/**
	 * 获得好友列表，转换成回调用的list
	 * 
	 * @param jid
	 * @return
	 */
	public List<String> getContactsByJid(Collection<String> jid) {
		// Reads the roster field without fetching it, so a login or another roster call must have
		// set it first; output keeps the order of the input collection.
		List<String> contact = new ArrayList<String>();
		for (String contacts : jid) {
			new ContactsModel();
			String user = normalizeJid(contacts);
			RosterEntry entry = roster.getEntry(user);
			contact.add(stripDomain(entry.getUser()));
		}

		return contact;
	}

	/**
	 * presence表示的是联系人的状态，这个方法设置自己的状态。必须connection.login()成功执行后再设置。
	 * <p/>
	 * <font color="#ff0000">
	 * 由此api所发布出的可提现联系人状态，根据不同的xmpp实现可能会有所不同。 但是下列常量一般都是可用的：</font><br/>
	 * <li>在线 Presence.Type.available (6001)<br/>
	 * <li>空闲 Presence.Mode.chat (6002)<br/>
	 * <li>忙 Presence.Mode.dnd (6003)<br/>
	 * <li>离开 Presence.Mode.away (6004)<br/>
	 * <li>离线 Presence.Type.unavailable (6005)<br/>
	 * <li>对所有联系人及自己发送离线 (6006)<br/>
	 * 
	 * @param state
	 */
	public void setPresence(int state) {
		// Presence is only sent on a live connection; a code outside 6001–6006 reaches default and
		// sends nothing.
		if (connection == null || !connection.isConnected())
			return;
		Presence presence = null;
		switch (state) {
		case 6001:
			presence = new Presence(Type.available);
			connection.sendPacket(presence);
			break;
		case 6002:
			presence = new Presence(Type.available);
			presence.setMode(Mode.chat);
			connection.sendPacket(presence);
			break;
		case 6003:
			presence = new Presence(Type.available);
			presence.setMode(Mode.dnd);
			connection.sendPacket(presence);
			break;

		case 6004:
			presence = new Presence(Type.available);
			presence.setMode(Mode.away);
			connection.sendPacket(presence);
			break;

		case 6005:
			presence = new Presence(Type.unavailable);
			connection.sendPacket(presence);
			break;

		case 6006:
			// For 6006, an unavailable presence addressed to each roster entry goes out first,
			// then one to the user's own bare address, all with the same packet ID.
			for (RosterEntry entry : connection.getRoster().getEntries()) {
				presence = new Presence(Type.unavailable);
				presence.setPacketID("ID_NOT_AVAILABLE");
				presence.setFrom(connection.getUser());
				presence.setTo(entry.getUser());
				connection.sendPacket(presence);
				CrashLogger.verbose("state", presence.toXML());
			}
			presence = new Presence(Type.unavailable);
			presence.setPacketID("ID_NOT_AVAILABLE");
			presence.setFrom(connection.getUser());
			presence.setTo(StringUtils.parseBareAddress(connection.getUser()));
			connection.sendPacket(presence);
			break;

		default:
			break;
		}
	}

	/**
	 * 转发消息
	 * 
	 * @param context
	 *            context
	 * @param toUserId
	 *            String
	 * @param body
	 *            String
	 */
	public void forwardMessage(Context context, String toUserId, String body) {
		new ImMessageSender(context).execute(toUserId, body);
	}

	// 根据jid删除好友
	public void removeContact(String jid) {
		roster = connection.getRoster();
		// An unknown jid does nothing; a removal error is printed, not thrown.
		RosterEntry entry = roster.getEntry(jid);
		if (entry != null) {
			try {
				roster.removeEntry(entry);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}

	}

	// 获得链接状态
	public boolean isConnected() {
		if (connection != null) {
			return connection.isConnected();
		}
		return false;
	}

	/**
	 * login Im.(must after init operation for the xmpp connection)
	 * 
	 * @see #getInstance(IMLoginManager)
	 * @param password
	 *            the jid password use for connect server
	 * @return return true if login success,otherwise is false.
	 */
	public boolean login(Context context, Handler handler, String jid,
			String password) {
		boolean success = true;
		try {
			if (IMLoginManager.debugLog) {
				CrashLogger.info("mytest", jid + " : Begin Login...");
			}
			// A live connection is reused, so only login and listener setup repeat; the server
			// host is element 1 of MainActivity.getVerStringAndImServerURL, on port 5222.
			if (connection == null || !connection.isConnected()) {
				config = new ConnectionConfiguration(
						MainActivity.getVerStringAndImServerURL(context)[1],
						port);
				// 设置是否断线自动连回
				config.setReconnectionAllowed(true);
				config.setSecurityMode(SecurityMode.enabled);// 服务器支持时使用TLS加密
				config.setSASLAuthenticationEnabled(true);// 允许SASL登陆
				connection = new XMPPConnection(config);
				connection.connect();
				if (IMLoginManager.debugLog) {
					CrashLogger.info("mytest",
							jid + " : Create Connection Success");
				}
			}

			connection.login(jid, password, "mobile");
			// Listeners are added only after login returns, so a login that throws leaves none
			// registered.
			connection.addConnectionListener(new ConnectionStateListener(
					context, handler));
			chatManager = connection.getChatManager();
			chatManager.addChatListener(imListener);// 添加聊天的监听
			registerRosterListener();// 添加联系人的监听

			if (IMLoginManager.debugLog) {
				CrashLogger.info("mytest", jid + " : Login Success");
			}
			autoReconnect = false;
		} catch (Exception e) {// 异常处理：XMPPException,
								// IOException ，Exception统一处理。
			e.printStackTrace();
			if (IMLoginManager.debugLog) {
				CrashLogger.info("mytest", jid + " : Login Failed");
			}
			success = false;

			// Retries only before the first success: after 100 ms ReLoginDelayTask hands
			// ReLoginRunnable to TaskExecutor, which calls ImManager.sendConversationLogin.
			if (autoReconnect) {
				if (IMLoginManager.debugLog) {
					CrashLogger.info("mytest", jid
							+ " : ReLogin will start in 100ms");
				}
				handler.postDelayed(new ReLoginDelayTask(this, context), 100L);
			}

		}

		// False if any step threw, whether connect, login or listener registration.
		return success;
	}

	public void disconnect() {
		if (connection != null) {
			connection.disconnect();
		}
		if (IMLoginManager.debugLog) {
			CrashLogger.debug("mytest", "closeConnection   disConnection");
		}
		// Set to null whether or not a connection existed, so the next login creates a new
		// configuration and connection.
		connection = null;
	}

	/**
	 * 获得联系人名单（去掉jid的域名部分），未连接时为空列表
	 */
	public List<String> getContactNames() {
		// Empty when there is no connection; otherwise every roster entry's user with its domain
		// stripped.
		List<String> contactNames = new ArrayList<String>();
		if (connection != null) {
			roster = connection.getRoster();
			Collection<RosterEntry> rosterEntry = roster.getEntries();
			for (RosterEntry entry : rosterEntry) {
				contactNames.add(stripDomain(entry.getUser()));
			}
		}
		return contactNames;
	}

}
