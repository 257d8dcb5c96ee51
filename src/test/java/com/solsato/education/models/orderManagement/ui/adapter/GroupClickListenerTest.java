/*
 * After deal pairs a financial bill with a person's bill, the financial party's group row shows
 * its bill paused. The continue control on the group header resumes matching, and the group title
 * opens the bill's own detail. There the cancel button ends the bill, after which the same button
 * offers to send it again, and the backend's bill list reports billState 3 for its first bill.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.deal;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.list;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.orderManagement.OrderParties.Party;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfMeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupClickListenerTest {

    @Test
    public void continuesMatchingAPausedBillAndEndsItFromItsDetail() {
        int money = freshMoney();
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        Party inv = newUser(PERSON, order(PERSON, money, "3.50"));
        deal(fin, inv);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, fin);
        // deal leaves the financial bill paused, the state that the continue control acts on.
        assertEquals("已暂停", text(phone, "orderManagementBillStateTxt", 0));

        phone.tap("orderManagementGroupGoOnTake", 0);
        phone.waitFor(1000);
        assertEquals("撮合中", text(phone, "orderManagementBillStateTxt", 0));

        phone.tap("orderManagementGroupTitleLayout", 0);
        phone.waitFor(1000);
        assertTrue(phone.top() instanceof OrderManagementOrderDetailOfMeActivity);
        // Before cancelling, btn_cancel carries the cancel label, and the first participant row is
        // marked as the user itself.
        assertEquals("取消订单", text(phone, "btn_cancel", 0));
        assertEquals("自己", text(phone, "orderManagementOrderDetailOfMeItemUserStyle", 0));
        phone.tap("btn_cancel", 0);
        phone.waitFor(1500);
        // The same btn_cancel view now carries the resend label, so it is found by id rather than
        // by text.
        assertEquals("重新发单", text(phone, "btn_cancel", 0));
        // list(fin) fetches the party's bills from the backend; element 0 of cuoHeBillList is read
        // as the bill just ended.
        assertEquals(3, list(fin).getAsJsonArray("cuoHeBillList").get(0).getAsJsonObject().get("billState").getAsInt());
    }
}
