package com.solsato.education.models.conversation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/** Jobs 3 and 4: the app's user 10001 chats with 10002 (a plain XMPP client) by text and voice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ChatActivityTest {

    private final List<Peer> peers = new ArrayList<>();

    private Peer peer(String user, String resource) throws Exception {
        Peer p = new Peer(user, resource);
        peers.add(p);
        return p;
    }

    @After
    public void closePeers() {
        ImTestSupport.stop();
        for (Peer p : peers) {
            p.close();
        }
    }

    private Phone start() throws Exception {
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        return phone;
    }

    @Test
    public void twoUsersChatByTextLiveAndMarkRead() throws Exception {
        Peer other = peer("10002", "mobile");
        Phone phone = start();
        String hello = "你好 " + System.nanoTime();
        other.chat("10001", hello);
        phone.waitFor(1500);
        ChatActivity chat = ImTestSupport.openChat(phone, "李四");
        assertTrue(ImTestSupport.texts(chat.messages).contains(hello));

        phone.type("input_text_edit_et", "收到");
        phone.tap("input_send_iv", 0);
        JsonObject push = other.await(1, 100, 5000);
        assertNotNull(push);
        JsonObject entry = push.getAsJsonArray("body").get(0).getAsJsonObject();
        assertEquals("10001", entry.get("loginName").getAsString());
        assertEquals("收到", entry.get("body").getAsString());
        assertEquals("张三", entry.get("nickName").getAsString());

        other.chat("10001", "再见");
        phone.waitFor(1500);
        List<String> shown = ImTestSupport.texts(chat.messages);
        assertEquals("再见", shown.get(shown.size() - 1));
        // the sent message got the server's iversion from the acknowledgement and is kept
        MessageModel sent = MessageDao.findByMessageId(chat.messages.get(shown.indexOf("收到")).getMessageId()).get(0);
        assertEquals(entry.get("iversion").getAsLong(), sent.getIversion());

        phone.back();
        phone.waitFor(1500);
        // the read mark cleared the unread chats on the server: a pull from another device of 10001 finds none
        Peer device = peer("10001", "pc");
        device.send("10001", "eyJVU0VSSUQiOiIxMDAwMSIsImN1cnJlbnRQYWdlIjoiMSIsInJlcXVlc3RUeXBlIjoiNDAwIiwiY2xhc3NUeXBlIjoiMTAwIiwicGFnZVNpemUiOiIxMDAwMCIsIml2ZXJzaW9uIjoiMCJ9");
        JsonObject unread = device.await(0, 100, 5000);
        assertEquals(0, unread.getAsJsonArray("body").size());
    }

    @Test
    public void chatsSentWhileOfflineArriveUnreadAfterTheLogin() throws Exception {
        String text = "离线 " + System.nanoTime();
        try (Peer other = new Peer("10002", "mobile")) {
            other.chat("10001", text);
            assertNotNull(other.await(2, 100, 5000));
        }
        Phone phone = start();
        phone.item("modulelist", "4");
        phone.settle(2000);
        assertTrue(phone.find("new_message_iv", 0).isShown());
        ChatActivity chat = ImTestSupport.openChat(phone, "李四");
        MessageModel received = chat.messages.get(ImTestSupport.texts(chat.messages).indexOf(text));
        assertEquals(1, received.getMessageStatus());
        assertEquals("10002", received.getFromUserId());
        phone.back();
        phone.settle(1500);
    }

    @Test
    public void historyComesFromTheServerInPagesUntilNoneIsLeft() throws Exception {
        List<String> sent = new ArrayList<>();
        try (Peer otherDevice = new Peer("10001", "pc"); Peer other = new Peer("10002", "mobile")) {
            for (int i = 0; i < 12; i++) {
                sent.add("历史 " + i + " " + System.nanoTime());
                otherDevice.chat("10002", sent.get(i), "张三");
            }
            other.chat("10001", "在吗");
            assertNotNull(other.await(2, 100, 5000));
        }
        Phone phone = start();
        ChatActivity chat = ImTestSupport.openChat(phone, "李四");
        assertEquals("在吗", chat.messages.get(chat.messages.size() - 1).getMessageContent());
        int pages = 0;
        TextView more = (TextView) phone.find("order_notice_more_tv", 0);
        while (!more.getText().toString().equals("无更多历史消息") && pages < 100) {
            int before = chat.messages.size();
            phone.tap("order_notice_more_ll", 0);
            phone.waitFor(1000);
            assertTrue(chat.messages.size() - before <= 10);
            pages++;
        }
        assertEquals("无更多历史消息", more.getText().toString());
        assertTrue(pages >= 2);
        List<String> shown = ImTestSupport.texts(chat.messages);
        int at = shown.indexOf(sent.get(0));
        assertTrue(at >= 0);
        assertEquals(sent, shown.subList(at, at + 12));
        assertFalse(phone.find("order_notice_more_iv", 0).isShown());
    }
}
