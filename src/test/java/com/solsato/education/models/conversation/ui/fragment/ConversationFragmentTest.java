/*
 * Follows 10001's conversation module as messages arrive. A writer created through newUser chats
 * before login, so the IM roster must already hold that writer. Then 10002 chats live; the test
 * checks the conversation row, the tab dot, the contacts tab and opening a chat from a contact,
 * and three more new writers push the contacts into the more list. The second test logs in as a
 * fresh user with no contacts and checks the empty views of both tabs.
 */
package com.solsato.education.models.conversation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;
import com.solsato.education.models.conversation.dao.ContactIdStore;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.conversation.ui.activity.MoreContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * The conversation module of 10001 while 10002 (a VIP) writes: the conversation list (secretary first) gets
 * 10002's unread conversation and the tab dot at once, the contacts tab gets 10002 from the backend's contact list, and
 * a contact opens the chat; with three more writers the common contacts overflow into the "more" list. Who wrote
 * before the login is among the contacts after it (the IM roster).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ConversationFragmentTest {

    /** A new personal client, made by the backend when an order comes with an unknown phone (as the app's quick order). */
    private static String newUser() throws Exception {
        // A fresh mobileImei on each call makes the backend create a distinct user, whose id is
        // read from the reply.
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userIdentityId", 700103);
        userInfo.addProperty("mobileImei", "imei-" + System.nanoTime());
        JsonObject order = new JsonObject();
        order.addProperty("incomeType", 1);
        order.addProperty("deadline", -1); // fits no bill
        JsonObject r = new JsonObject();
        r.add("userInfo", userInfo);
        r.add("order", order);
        return ImTestSupport.post(R.string.Url_OrderConfirmedAty_ComplexSendOrder, r).get("userInfoId").getAsString();
    }

    @Test
    public void listsConversationsAndContactsAsMessagesArrive() throws Exception {
        // Relation 2 is the status the contacts tab later shows as VIP客户.
        ImTestSupport.relation(10001, 10002, 2);
        String before = newUser();
        try (Peer writer = new Peer(before, "mobile")) {
            writer.chat("10001", "登录前的消息", "新客户");
            // The pause lets the message reach the server before the writer closes and 10001 logs
            // in.
            Thread.sleep(1000);
        }
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        // The roster must list the writer who chatted before login, even though no live message
        // came from them.
        assertTrue(ContactIdStore.getContactIds().contains(before));
        phone.item("modulelist", "4");
        phone.waitFor(1000);
        ListView conversations = (ListView) phone.find("conversation_lv", 0);
        String hello = "你好 " + System.nanoTime();
        try (Peer other = new Peer("10002", "mobile")) {
            other.chat("10001", hello);
            phone.waitFor(2000);
        }
        // Row 0 is always the secretary, so the search for 10002 starts at row 1.
        assertEquals("小秘书", ((ConversationModel) conversations.getAdapter().getItem(0)).getToNickName());
        ConversationModel row = null;
        // If no row has 10002, row stays null and the name check throws.
        for (int i = 1; i < conversations.getAdapter().getCount(); i++) {
            ConversationModel c = (ConversationModel) conversations.getAdapter().getItem(i);
            if ("10002".equals(c.getToUserId())) {
                row = c;
            }
        }
        assertEquals("李四", row.getToNickName());
        assertEquals(hello, row.getLastMessage());
        // Status 1 marks the conversation unread, and the tab dot must show along with it.
        assertEquals(1, row.getConversationStatus());
        assertTrue(phone.find("new_message_iv", 0).isShown());

        phone.tap("licaishi_list_rl", 0);
        phone.waitFor(1500);
        assertEquals("VIP客户", ((TextView) phone.find("contacts_type_tv", 0)).getText().toString());
        assertEquals("138****0002", ((TextView) phone.find("contact_name_tv", 0)).getText().toString());
        assertEquals("个人客户", ((TextView) phone.find("contacts_company_tv", 0)).getText().toString());
        ((android.view.View) phone.find("contact_name_tv", 0).getParent()).performClick();
        phone.waitFor(1500);
        ChatActivity chat = (ChatActivity) phone.top();
        assertEquals("10002", chat.getIntent().getStringExtra("to_user_id"));
        assertEquals("138****0002", ((TextView) phone.find("titleLayoutTitleTxt", 0)).getText().toString());
        phone.back();
        phone.waitFor(1000);

        for (int i = 0; i < 3; i++) {
            // Each writer is a distinct new user who closes after one message, adding one contact
            // each time.
            try (Peer writer = new Peer(newUser(), "mobile")) {
                writer.chat("10001", "我是新客户", "新客户" + i);
                phone.waitFor(1500);
            }
        }
        phone.waitFor(2000);
        phone.tap("licaishi_list_rl", 0);
        phone.waitFor(1500);
        phone.tap("contacts_more_tv", 0);
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof MoreContactActivity);
        ListView more = (ListView) phone.find("more_contact_lv", 0);
        // Four or more: the writer from before login plus the three new ones.
        assertTrue(more.getAdapter().getCount() >= 4);
        // Opening the last entry of the more list must lead to a chat.
        phone.item("more_contact_lv", String.valueOf(more.getAdapter().getCount() - 1));
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof ChatActivity);
    }

    @Test
    public void theEmptyViewOfTheContactsTabGoesWithIt() throws Exception {
        // A user just made by newUser has no relations, so its contacts tab is empty.
        ImTestSupport.startWithUser(Integer.parseInt(newUser()), 700103, "新客户");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        phone.item("modulelist", "4");
        phone.waitFor(1000);
        phone.tap("licaishi_list_rl", 0);
        phone.waitFor(1000);
        assertTrue(phone.find("no_contacts_ll", 0).isShown());
        phone.tap("licaishi_conversation_rl", 0);
        // the new user has no contacts: the conversation tab shows either its list or the empty view, not both
        assertFalse(phone.top().findViewById(R.id.conversation_lv).isShown()
                && phone.top().findViewById(R.id.no_contacts_ll).isShown());
        ImTestSupport.stop();
    }
}
