/*
 * Drives the contact detail page of the app's user 10002, checking each action against the backend
 * through direct contact-detail and blacklist requests. The relation between the two users is
 * reset in both directions before start and again in finally, so a failed run does not leave 10001
 * blacklisting 10002. At the end the blacklisting is done on the server while the app runs, and
 * the app must record it in its "Config" preferences and stop sending.
 */
package com.solsato.education.models.conversation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * The app's user 10002 (a personal client) opens the detail of 10001 (a financial planner) from their chat,
 * makes them VIP, then black, then normal again (10001 gets the 302 push each time), and opens its information to
 * them; when 10001 blacklists 10002, the app gets the 302 push, refetches its blacklist and no longer sends to 10001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ContactDetailActivityTest {

    /**
     * Asks the backend how user sees other; the answer carries fields such as userStatus, isOpen,
     * isAnonymous and name.
     */
    private static JsonObject detail(int user, int other) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("userInfoId", user);
        r.addProperty("taUserInfoId", other);
        return ImTestSupport.post(R.string.Url_Conversation_ContactDetail, r);
    }

    @Test
    public void setsTheRelationOpensInformationAndFollowsABlacklisting() throws Exception {
        // Both directions start at 3, the same status the normal button sets later, so the VIP
        // step is a real change.
        ImTestSupport.relation(10002, 10001, 3);
        ImTestSupport.relation(10001, 10002, 3);
        ImTestSupport.startWithUser(10002, 700103, "李四");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        try (Peer other = new Peer("10001", "mobile")) {
            // A message from 10001 creates the conversation that openChat finds by the name 张三.
            other.chat("10002", "您好", "张三");
            phone.waitFor(1500);
            ImTestSupport.openChat(phone, "张三");
            phone.tap("titleLayoutRightTxt", 0);
            phone.waitFor(1500);
            assertTrue(phone.top() instanceof ContactDetailActivity);
            assertEquals("张三", ((TextView) phone.find("contact_name_tv", 0)).getText().toString());
            assertEquals("理财师", ((TextView) phone.find("contact_type_tv", 0)).getText().toString());

            phone.tap("add_vip_bt", 0);
            phone.waitFor(1000);
            // Each relation button must produce a 302 push to 10001 before the test reads the new
            // status from the backend.
            assertNotNull(other.await(1, 302, 5000));
            assertEquals(2, detail(10002, 10001).get("userStatus").getAsInt());
            phone.tap("add_black_bt", 0);
            phone.waitFor(1000);
            assertNotNull(other.await(1, 302, 5000));
            // The blacklist string wraps each id in pipes, so "|10002|" means 10002 and nobody
            // else.
            assertEquals("|10002|", ImTestSupport.post(R.string.Url_Conversation_GetBlackList, user(10001))
                    .get("whoToMeBlackString").getAsString());
            phone.tap("add_normal_bt", 0);
            phone.waitFor(1000);
            assertNotNull(other.await(1, 302, 5000));
            assertEquals(3, detail(10002, 10001).get("userStatus").getAsInt());

            // Before the information is opened, 10001 sees 10002 only by a masked phone number.
            assertEquals("138****0002", detail(10001, 10002).get("name").getAsString());
            // Each tap toggles the setting: the first sets isOpen to 1 and shows 10001 the
            // nickname, the second sets it back to 0.
            phone.tap("open_my_information_ll", 0);
            phone.waitFor(1000);
            assertEquals(1, detail(10002, 10001).get("isOpen").getAsInt());
            assertEquals(1, detail(10001, 10002).get("isAnonymous").getAsInt());
            assertEquals("李四", detail(10001, 10002).get("name").getAsString());
            phone.tap("open_my_information_ll", 0);
            phone.waitFor(1000);
            assertEquals(0, detail(10002, 10001).get("isOpen").getAsInt());

            phone.back();
            phone.waitFor(1000);
            // The blacklisting is done on the server behind the app's back; the app must learn of
            // it from the push and store "|10001|" in its preferences.
            ImTestSupport.relation(10001, 10002, 1);
            phone.waitFor(2000);
            assertEquals("|10001|", RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE)
                    .getString("whoToMeBlack", ""));
            phone.type("input_text_edit_et", "还在吗");
            phone.tap("input_send_iv", 0);
            phone.waitFor(1500);
            // A null result means no chat push reached 10001 after the blacklisting.
            assertNull(other.await(1, 100, 2000));
        } finally {
            // Restores the relation even when an assertion fails, so later runs do not start
            // blacklisted.
            ImTestSupport.relation(10001, 10002, 3);
        }
    }

    /**
     * Request body naming a single user, as the blacklist endpoint takes it.
     */
    private static JsonObject user(int id) {
        JsonObject r = new JsonObject();
        r.addProperty("userInfoId", id);
        return r;
    }
}
