package com.solsato.education.models.conversation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * Job 2: the conversation module of 10001 while 10002 writes: the conversation list (secretary first) gets 10002's
 * unread conversation and the tab dot at once, the contacts tab gets 10002 from the backend's contact list, and a
 * contact opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ConversationFragmentTest {

    @Test
    public void listsConversationsAndContactsAsMessagesArrive() throws Exception {
        ImTestSupport.relation(10001, 10002, 3);
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        phone.item("modulelist", "4");
        phone.waitFor(1000);
        ListView conversations = (ListView) phone.find("conversation_lv", 0);
        assertEquals(1, conversations.getAdapter().getCount());
        try (Peer other = new Peer("10002", "mobile")) {
            other.chat("10001", "你好");
            phone.waitFor(2000);
        }
        assertEquals(2, conversations.getAdapter().getCount());
        assertEquals("小秘书", ((ConversationModel) conversations.getAdapter().getItem(0)).getToNickName());
        ConversationModel row = (ConversationModel) conversations.getAdapter().getItem(1);
        assertEquals("李四", row.getToNickName());
        assertEquals("你好", row.getLastMessage());
        assertEquals(1, row.getConversationStatus());
        assertTrue(phone.find("new_message_iv", 0).isShown());

        phone.tap("licaishi_list_rl", 0);
        phone.waitFor(1500);
        assertEquals("普通客户", ((TextView) phone.find("contacts_type_tv", 0)).getText().toString());
        assertEquals("138****0002", ((TextView) phone.find("contact_name_tv", 0)).getText().toString());
        assertEquals("个人客户", ((TextView) phone.find("contacts_company_tv", 0)).getText().toString());
        ((android.view.View) phone.find("contact_name_tv", 0).getParent()).performClick();
        phone.waitFor(1500);
        ChatActivity chat = (ChatActivity) phone.top();
        assertEquals("10002", chat.getIntent().getStringExtra("to_user_id"));
        assertEquals("138****0002", ((TextView) phone.find("titleLayoutTitleTxt", 0)).getText().toString());
        phone.back();
        phone.waitFor(1000);
    }
}
