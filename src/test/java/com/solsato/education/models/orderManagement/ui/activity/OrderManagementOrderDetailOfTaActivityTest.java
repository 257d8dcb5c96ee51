/*
 * Walks the person's side through the detail of the counterpart's bill after the financial party
 * accepts the result through handle with code 1. The detail must show the awaiting-decision state,
 * a name built from the counterpart's user id and a reject button. Its IM icon opens ChatActivity
 * addressed to that user, and back returns to the detail, where accepting makes the row read that
 * both accepted. Tapping the group title then opens the person's own bill detail with its amount
 * in 万, a continue button and four rows of matching history.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.handle;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.resultId;
import static com.solsato.education.models.orderManagement.OrderParties.shown;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static com.solsato.education.models.orderManagement.OrderParties.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderManagementOrderDetailOfTaActivityTest {

    @Test
    public void showsBothDetailsWithTheButtonsOfTheirStatesAndChatsAndAcceptsFromThem() {
        int money = freshMoney();
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        Party inv = newUser(PERSON, order(PERSON, money, "3.50"));
        // resultId gives the id of the pairing between the two parties' orders; handle with code 1
        // is the other side's accept.
        handle(fin, resultId(fin, inv), 1);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, inv);

        phone.tap("orderManagementChildMessageLayout", 0);
        phone.waitFor(1000);
        assertEquals("对方已接受，请尽快决定", text(phone, "orderManagementOrderDetailOfTaStateTxt", 0));
        // The shown name is "用户" followed by the counterpart's userInfoId, e.g. id 805 gives
        // 用户805.
        assertEquals("用户" + fin.userInfoId, text(phone, "orderManagementOrderDetailOfTaName", 0));
        assertTrue(shown(phone, "orderManagementOrderDetailOfTaJuJueBtn", 0));
        phone.tap("orderManagementOrderDetailOfTaImIcon", 0);
        phone.waitFor(1000);
        assertTrue(phone.top() instanceof ChatActivity);
        // The chat is addressed through the to_user_id extra, which must carry the counterpart's
        // user info id as a string.
        assertEquals(String.valueOf(fin.userInfoId), phone.top().getIntent().getStringExtra("to_user_id"));
        // Back pops the chat so the detail is on top again for its accept button.
        phone.back();
        phone.waitFor(1000);
        phone.tap("orderManagementOrderDetailOfTaJieShouBtn", 0);
        phone.waitFor(1500);
        assertEquals("双方接受", text(phone, "orderManagementRemindMessageImage", 0));

        phone.tap("orderManagementGroupTitleLayout", 0);
        // waitUntil repeats the check rather than waiting a fixed time, so the assertions below
        // run only once the matching history list is shown.
        waitUntil(phone, () -> shown(phone, "orderManagementOrderDetailOfMeCuoHeJiLuList", 0));
        assertTrue(phone.top() instanceof OrderManagementOrderDetailOfMeActivity);
        // The amount is the money with the 万 suffix appended, e.g. money 52 shows as 52万.
        assertEquals(money + "万", text(phone, "orderManagementTitleContentItemContentContent", 0));
        assertTrue(shown(phone, "btn_continue", 0));
        // getCount counts the list's adapter rows; four is what this exchange leaves in the
        // history.
        assertEquals(4, ((ListView) phone.find("orderManagementOrderDetailOfMeCuoHeJiLuList", 0)).getCount());
    }
}
