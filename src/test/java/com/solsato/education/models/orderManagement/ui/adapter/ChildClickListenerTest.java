/*
 * Exercises the click handling of result rows in the person's order management list. The financial
 * party sends three bills of the same amount and rejects the person's result on the second through
 * handle with code 2, so the person sees that rejection on row 1. The test accepts row 0, opens
 * its phone panel and sends the person's number, then checks that the financial side's result now
 * holds that number. It then removes the rejected row through its right control and rejects the
 * remaining row through the left control and its confirm dialog.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.handle;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.result;
import static com.solsato.education.models.orderManagement.OrderParties.send;
import static com.solsato.education.models.orderManagement.OrderParties.shown;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ChildClickListenerTest {

    @Test
    public void acceptsSendsMyPhoneDeletesAndRejectsResultsFromTheList() {
        int money = freshMoney();
        Party inv = newUser(PERSON, order(PERSON, money, "3.50"));
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        // first keeps the number of the bill newUser sent, before send adds two more bills from
        // the same party at 4.10 and 4.20.
        String first = fin.orderNum;
        String second = send(fin, order(FINANCIAL, money, "4.10"));
        send(fin, order(FINANCIAL, money, "4.20"));
        // result finds the pairing of the second bill with the person's order; its
        // orderFindResultId goes to handle with code 2, the other side's reject.
        handle(fin, result(fin, second, inv.orderNum).get("orderFindResultId").getAsString(), 2);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, inv);
        assertEquals("对方拒绝", text(phone, "orderManagementRemindMessageImage", 1));

        phone.tap("orderManagementControlRightBen", 0);
        phone.waitFor(1000);
        // After the accept, row 0 waits for the other side to accept.
        assertEquals("等待接受", text(phone, "orderManagementRemindMessageImage", 0));
        phone.tap("orderManagementChildPhoneView", 0);
        phone.settle(1000);
        // The panel's first line shows the financial party's phone number.
        assertEquals(fin.phone, text(phone, "orderManagementFirstTxt", 0));
        phone.tap("orderManagementSendTxt", 0);
        phone.waitFor(1000);
        assertEquals("联系方式发送成功", ShadowToast.getTextOfLatestToast());
        // Sending the phone is checked on the financial side's result for its first bill: the
        // mobile button flag reads "1" and duishouMobile holds the person's number.
        JsonObject seen = result(fin, first, inv.orderNum);
        assertEquals("1", seen.get("mobileButtonEnable").getAsString());
        assertEquals(inv.phone, seen.get("duishouMobile").getAsString());

        // The right control on the rejected row removes it, so no third row (index 2) is left.
        phone.tap("orderManagementControlRightBen", 1);
        phone.waitFor(1000);
        assertFalse(shown(phone, "orderManagementChildMessageLayout", 2));
        // The left control asks first; personalcenterDialogControlYes is the yes button of that
        // dialog.
        phone.tap("orderManagementControlLeftBen", 1);
        phone.settle(1000);
        phone.tap("personalcenterDialogControlYes", 0);
        phone.waitFor(1000);
        assertEquals("您已拒绝", text(phone, "orderManagementRemindMessageImage", 1));
        // The stored state is read through the person's view of the pairing with fin.orderNum,
        // whose billState must read 3.
        assertEquals(3, result(inv, inv.orderNum, fin.orderNum).get("billState").getAsInt());
    }
}
