/*
 * Helpers for the conversation tests. They store the user before a launch, make requests to the
 * backend replacement over HTTP as the other party's app would, navigate the running app to a
 * chat, and act as a second XMPP client. post and Peer both use the app's wire format, Base64 of
 * JSON, so answers are read with Gson. Peer collects every decodable message body into a queue as
 * it arrives, and pullUnread and await consume from that queue, so one test should read it from
 * one place at a time. stop and Peer.close end the two XMPP sessions a test may open.
 */
package com.solsato.education.models.conversation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.conversation.im.ImClient;
import com.solsato.education.models.conversation.im.ImMessageFactory;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import android.content.Context;
import android.widget.ListView;

import com.solsato.education.models.conversation.ui.activity.ChatActivity;

import org.robolectric.RuntimeEnvironment;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.phone.Phone;

/** What the conversation tests share: a phone process started afresh with a stored user, and the other party. */
public final class ImTestSupport {

    /**
     * This is the XMPP host: the domain of user ids (id@HOST) and the address the peer connects to
     * on port 5222.
     */
    public static final String HOST = "www.eduserver.example";

    private ImTestSupport() {
    }

    /**
     * Stores the user as after a login, so the app starts with it (call before launching, once per test class: each
     * class runs in a fresh JVM, as an app start on a phone is a fresh process).
     */
    public static void startWithUser(int userInfoId, int identity, String realName) {
        // Only the id, identity and real name are set; other fields keep their UserInfo defaults.
        UserInfo user = new UserInfo();
        user.setUserInfoId(userInfoId);
        user.setUserIdentityId(identity);
        user.setRealName(realName);
        MainApplication.saveUserInfo(user);
    }

    /**
     * A request of the other party to the backend's HTTP side (the app's wire format, plain JSON): the answer's
     * content as JSON. pathName names the app's path string (e.g. R.string.Url_Conversation_ContactDetail).
     */
    public static JsonObject post(int pathName, JsonObject request) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The URL is the app's server string followed by the path string, so requests go to
        // whichever backend the app itself uses.
        HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.Url_Server) + app.getString(pathName))
                .openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        // Closing the output first completes the request body before the answer is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole answer is Base64 of a JSON envelope, and its content field is itself a
            // JSON string, hence the second parse.
            JsonObject envelope = JsonParser.parseString(new String(Base64.getDecoder().decode(in.readAllBytes()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Any status other than 1 fails the test with the whole envelope, so callers only ever
            // get the content of a successful answer.
            if (envelope.get("statusCode").getAsInt() != 1) {
                throw new AssertionError("backend refused: " + envelope);
            }
            return JsonParser.parseString(envelope.get("content").getAsString()).getAsJsonObject();
        }
    }

    /** Sets one user's relation to another through the backend (1 black, 2 vip, 3 normal), as its app does. */
    public static void relation(int user, int other, int type) throws Exception {
        // For example, relation(10001, 10002, 1) posts {userInfoId:10001, taUserInfoId:10002,
        // type:1}. The answer's content is not used.
        JsonObject r = new JsonObject();
        r.addProperty("userInfoId", user);
        r.addProperty("taUserInfoId", other);
        r.addProperty("type", type);
        post(R.string.Url_Conversation_ContactDetailVipOrBlackOrCommon, r);
    }

    /** Ends the app's IM session of a test (the next test's process starts without it). */
    public static void stop() {
        // The connection is null when the app never connected, and then there is nothing to end.
        if (ImClient.connection != null) {
            ImClient.connection.disconnect();
        }
    }

    /** Opens the conversation module and the chat of the conversation row showing this name. */
    public static ChatActivity openChat(Phone phone, String name) {
        // Picking item 4 of the module list opens the conversation module; the wait lets its list
        // load.
        phone.item("modulelist", "4");
        phone.waitFor(1500);
        ListView list = (ListView) phone.find("conversation_lv", 0);
        // Rows are matched by their adapter item's toNickName, and the first match wins. If no row
        // matches, the test fails.
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            if (name.equals(((ConversationModel) list.getAdapter().getItem(row)).getToNickName())) {
                phone.item("conversation_lv", String.valueOf(row));
                phone.settle(2000);
                // The activity on top after the tap is cast to ChatActivity, so the cast fails if
                // the chat did not open.
                return (ChatActivity) phone.top();
            }
        }
        throw new AssertionError("no conversation with " + name);
    }

    /** The texts of a chat's messages, oldest first, as its list shows them. */
    public static List<String> texts(List<MessageModel> messages) {
        // The messages' order is kept as given.
        List<String> texts = new ArrayList<>();
        for (MessageModel m : messages) {
            texts.add(m.getMessageContent());
        }
        return texts;
    }

    /** The other party: a plain XMPP client logged in as a user with the app's password; it sees what the backend pushes. */
    public static final class Peer implements AutoCloseable {
        public final String user;
        public final XMPPConnection connection;
        /**
         * The listener fills this queue on Smack's thread and await drains it on the test's
         * thread, which the blocking queue allows.
         */
        final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

        public Peer(String user, String resource) throws Exception {
            this.user = user;
            ConnectionConfiguration config = new ConnectionConfiguration(HOST, 5222);
            // Security mode is disabled, so the session runs without TLS.
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            connection = new XMPPConnection(config);
            connection.connect();
            // The listener is added before login, so no message pushed after login is missed.
            connection.addPacketListener(p -> {
                String body = ((Message) p).getBody();
                try {
                    // A body that is missing, not Base64 or not a JSON object throws and is
                    // skipped, so only the backend's messages reach the queue.
                    received.add(JsonParser.parseString(new String(Base64.getDecoder().decode(body),
                            StandardCharsets.UTF_8)).getAsJsonObject());
                } catch (RuntimeException e) {
                    // not one of the backend's messages
                }
            }, new PacketTypeFilter(Message.class));
            // Every test user logs in with ImClient.password. The resource names this session, for
            // example mobile, as the app uses.
            connection.login(user, ImClient.password, resource);
        }

        /** Sends a request body as the app does (Base64 of JSON) to a user id. */
        public void send(String to, String body) {
            // A bare id is addressed as id@HOST, with the chat type.
            Message m = new Message(to + "@" + HOST, Message.Type.chat);
            m.setBody(body);
            connection.sendPacket(m);
        }

        /** The backend's answer to a 400 pull of everything unread (classType "100" chats, "201" notices). */
        public JsonObject pullUnread(String classType) throws InterruptedException {
            // For example, pullUnread("100") sends requestType 400 for page 1 with a page size of
            // 10000, so one page holds everything, and iversion 0.
            JsonObject r = new JsonObject();
            r.addProperty("USERID", user);
            r.addProperty("currentPage", "1");
            r.addProperty("requestType", "400");
            r.addProperty("classType", classType);
            r.addProperty("pageSize", "10000");
            r.addProperty("iversion", "0");
            // The queue is cleared first, so an older push cannot be taken for the answer.
            received.clear();
            send(user, Base64.getEncoder().encodeToString(r.toString().getBytes(StandardCharsets.UTF_8)));
            JsonObject answer;
            // Messages of messageType 0 and the same class that are not a 400 reply are skipped.
            // Each wait gets a fresh 5 s, and null ends the loop when nothing comes.
            do {
                answer = await(0, Integer.parseInt(classType), 5000);
            } while (answer != null && answer.get("requestType").getAsInt() != 400);
            return answer;
        }

        /** Sends a text chat built by the app's own message factory. */
        public MessageModel chat(String to, String text) {
            // The sender name defaults to 李四.
            return chat(to, text, "李四");
        }

        public MessageModel chat(String to, String text, String nickName) {
            // requestType 300, classType 100 and messageType 0 make a text chat. A random UUID
            // keeps each messageId unique.
            MessageModel m = new MessageModel();
            m.setRequestType(300);
            m.setClassType(100);
            m.setMessageType(0);
            m.setMessageContent(text);
            m.setFromNickName(nickName);
            m.setMediaDuration(100);
            m.setMessageId(UUID.randomUUID().toString());
            m.setFromUserIcon("");
            // The returned model lets a test match what the app receives by id and text.
            send(to, ImMessageFactory.buildMessageRequest(m));
            return m;
        }

        /** The next message from the backend with this messageType and classType, or null after the timeout. */
        public JsonObject await(int messageType, int classType, long millis) throws InterruptedException {
            // The deadline is fixed once and each poll waits only for the time left, so unmatched
            // messages cannot stretch the timeout. With 5000 ms and a wrong message after 1 s, the
            // next poll waits about 4000 ms.
            long end = System.currentTimeMillis() + millis;
            for (long left = millis; left > 0; left = end - System.currentTimeMillis()) {
                JsonObject o = received.poll(left, TimeUnit.MILLISECONDS);
                // Every message taken while waiting is removed from the queue, whether it matches
                // or not, and messages without messageType are passed over.
                if (o != null && o.has("messageType") && o.get("messageType").getAsInt() == messageType
                        && o.get("classType").getAsInt() == classType) {
                    return o;
                }
            }
            return null;
        }

        @Override
        public void close() {
            // This lets try-with-resources end the peer's session.
            connection.disconnect();
        }
    }
}
