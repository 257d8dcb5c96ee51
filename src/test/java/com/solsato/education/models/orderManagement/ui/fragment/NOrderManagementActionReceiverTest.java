/*
 * An ended financial bill with yield 4.25 shows the empty-results message in order management. Its
 * send-again control on the group row opens OrderConfirmedAty with the rate and total money fields
 * filled from that bill.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.endBill;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;
import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NOrderManagementActionReceiverTest {

    @Test
    public void resendsAnEndedBillThroughThePrefilledOrderForm() {
        int money = freshMoney();
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.25"));
        // endBill runs before the app is opened, so the list starts with a bill that has already
        // ended.
        endBill(fin);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, fin);
        assertEquals("无新撮合结果", text(phone, "orderManagementNoDataTxt", 0));

        phone.tap("orderManagementGroupSendAgainTake", 0);
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof OrderConfirmedAty);
        // rate_input holds the yield as sent, 4.25, and totalmoney_input the money as a plain
        // number string, e.g. money 52 gives "52".
        assertEquals("4.25", text(phone, "rate_input", 0));
        assertEquals(String.valueOf(money), text(phone, "totalmoney_input", 0));
    }
}
