/*
 * Plays a full text chat between the app's user 10001 and two IM peers, checking the app's live
 * message list against what the peers and the server record. Before login, 10001's own "pc" device
 * sends twelve older messages to 10002, and 10002 sends one message back; both peers close before
 * the phone starts. After login the test reopens the peers and checks four things in turn: the one
 * unread message, a round trip of live texts, paging through the history until the footer says
 * there is no more, and the read mark left on the server when the chat closes.
 */
package com.solsato.education.models.conversation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * The app's user 10001 chats with 10002 (a plain XMPP client): what 10002 sent while 10001 was away arrives
 * unread at the login, texts go both ways live, older messages come from the server page by page, and leaving the
 * chat marks the received ones read on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ChatActivityTest {

    @Test
    public void chatsByTextWithHistoryAndReadMarks() throws Exception {
        // The nanoTime suffix makes the text unique, so the check on the newest message cannot
        // match something left on the shared server by an earlier run.
        String away = "离线 " + System.nanoTime();
        List<String> older = new ArrayList<>();
        // The older messages come from 10001's other device, so they belong to the conversation's
        // history but are not unread for the app, which has to page them in from the server.
        try (Peer otherDevice = new Peer("10001", "pc"); Peer other = new Peer("10002", "mobile")) {
            for (int i = 0; i < 12; i++) {
                older.add("历史 " + i + " " + System.nanoTime());
                otherDevice.chat("10002", older.get(i), "张三");
                // Each send must get a non-null answer before the next one starts, so the twelve
                // messages reach the server in list order, and a lost send fails here instead of
                // in the order check further down.
                assertNotNull(otherDevice.await(2, 100, 5000));
            }
            other.chat("10001", away);
            assertNotNull(other.await(2, 100, 5000));
        }
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        // Gives the login and the delivery of what arrived while 10001 was away time to finish
        // before the chat is opened.
        phone.waitFor(3000);
        try (Peer other = new Peer("10002", "mobile"); Peer otherDevice = new Peer("10001", "pc")) {
            ChatActivity chat = ImTestSupport.openChat(phone, "李四");
            // The newest entry is the last one in chat.messages, and the away text was the last
            // thing sent before login.
            MessageModel received = chat.messages.get(chat.messages.size() - 1);
            assertEquals(away, received.getMessageContent());
            assertEquals(1, received.getMessageStatus());

            phone.type("input_text_edit_et", "收到");
            phone.tap("input_send_iv", 0);
            phone.waitFor(1000);
            // The push 10002 receives must carry the sender's login name, the text and the
            // nickname set at login.
            JsonObject push = other.await(1, 100, 5000);
            JsonObject entry = push.getAsJsonArray("body").get(0).getAsJsonObject();
            assertEquals("10001", entry.get("loginName").getAsString());
            assertEquals("收到", entry.get("body").getAsString());
            assertEquals("张三", entry.get("nickName").getAsString());
            // the acknowledgement gave the kept message the server's iversion
            MessageModel sent = chat.messages.get(chat.messages.size() - 1);
            assertEquals(entry.get("iversion").getAsLong(), MessageDao.findByMessageId(sent.getMessageId()).get(0).getIversion());

            other.chat("10001", "再见");
            phone.waitFor(1500);
            // The reply from 10002 must be appended to the open list live, without reopening the
            // chat.
            assertEquals("再见", chat.messages.get(chat.messages.size() - 1).getMessageContent());

            TextView more = (TextView) phone.find("order_notice_more_tv", 0);
            int pages = 0;
            // The loop stops once the footer reads that there is no more history, and it is capped
            // at 100 pages so a footer that never changes fails on the assertion after the loop
            // instead of hanging.
            while (!more.getText().toString().equals("无更多历史消息") && pages < 100) {
                int before = chat.messages.size();
                phone.tap("order_notice_more_ll", 0);
                phone.waitFor(800);
                // A single tap may add at most ten messages, which caps the page size.
                assertTrue(chat.messages.size() - before <= 10);
                pages++;
            }
            assertEquals("无更多历史消息", more.getText().toString());
            // Twelve older messages cannot fit in one page of ten, so reaching the end takes at
            // least two taps.
            assertTrue(pages >= 2);
            List<String> shown = ImTestSupport.texts(chat.messages);
            int at = shown.indexOf(older.get(0));
            // The twelve older texts must appear next to each other and in send order; if the
            // first one is missing, indexOf gives -1 and subList throws.
            assertEquals(older, shown.subList(at, at + 12));

            // Leaving the chat is what sends the read mark, and the wait lets the server apply it.
            phone.back();
            phone.waitFor(1500);
            // the read mark cleared 10002's chats to 10001 on the server: a pull from 10001's other device finds none
            for (JsonElement head : otherDevice.pullUnread("100").getAsJsonArray("body")) {
                assertNotEquals("10002", head.getAsJsonObject().get("loginName").getAsString());
            }
        }
    }
}
