/*
 * Builds a spread of financial bills at one amount, each differing from a fitting bill in one
 * term: a deadline of 3, a 3.40 yield, one more unit of money, a user identity list, or a city
 * list. One more bill carries the city list 1-1_1. Opening the person's list must show only the
 * fitting bill and the 1-1_1 bill, in that order, with no red dot on row 0. The financial side
 * then rejects the fitting pairing through handle with code 2 before the person taps accept, and
 * the list must refuse the accept with a toast and show the rejection.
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** Which bills the backend pairs, as the list shows them, and an action the other side's change made stale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CuoHeBillAdapter2Test {

    @Test
    public void listsOnlyTheBillsWhoseTermsFitAndRefusesAnActionTheOtherSideOvertook() {
        // inv's first order gets its own freshMoney amount; the order that send adds at money is
        // the one whose amount the financial bills share.
        Party inv = newUser(PERSON, order(PERSON, freshMoney(), "3.50"));
        int money = freshMoney();
        send(inv, order(PERSON, money, "3.50"));
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        String fitting = fin.orderNum;
        JsonObject otherTerm = order(FINANCIAL, money, "4.00");
        // Same money and yield as the fitting bill, with only deadline set to 3.
        otherTerm.addProperty("deadline", 3);
        send(fin, otherTerm);
        // Yield 3.40 is below the person's 3.50, while the fitting bill asks 4.00.
        send(fin, order(FINANCIAL, money, "3.40"));
        // money + 1 puts the amount one unit away from the person's.
        JsonObject tooLittle = order(FINANCIAL, money + 1, "4.00");
        send(fin, tooLittle);
        JsonObject companies = order(FINANCIAL, money, "4.00");
        companies.add("orderUserIdentitys", strings("700402"));
        send(fin, companies);
        JsonObject shanghai = order(FINANCIAL, money, "4.00");
        shanghai.add("orderCities", strings("27-27_253"));
        send(fin, shanghai);
        JsonObject everywhere = order(FINANCIAL, money, "4.00");
        everywhere.add("orderCities", strings("1-1_1"));
        // send returns the new bill's order number, kept to match the second row's label.
        String anyPlace = send(fin, everywhere);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, inv);
        // Rows carry the 订单号： prefix before the number; index 2 must not exist, so the other five
        // bills are left out.
        assertEquals("订单号：" + fitting, text(phone, "orderManagementChildBillNumber", 0));
        assertEquals("订单号：" + anyPlace, text(phone, "orderManagementChildBillNumber", 1));
        assertFalse(shown(phone, "orderManagementChildBillNumber", 2));
        assertFalse(shown(phone, "orderManagementNewMessageRodPoint", 0));

        // the other side rejects on its phone just before this phone's accept reaches the backend
        handle(fin, result(fin, fitting, inv.orderNum).get("orderFindResultId").getAsString(), 2);
        // The accept is tapped after the rejection is stored, so the toast says this result can't
        // be accepted now and row 0 shows the other side's rejection.
        phone.tap("orderManagementControlRightBen", 0);
        phone.waitFor(1500);
        assertEquals("此撮合结果当前不能接受", ShadowToast.getTextOfLatestToast());
        assertEquals("对方拒绝", text(phone, "orderManagementRemindMessageImage", 0));
        // After the refused accept, the person's view of the pairing with the fitting bill reads
        // billState 5.
        assertEquals(5, result(inv, inv.orderNum, fitting).get("billState").getAsInt());
    }

    /**
     * Wraps one string in a JsonArray, the shape the orderUserIdentitys and orderCities properties
     * take here.
     */
    private static JsonArray strings(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }
}
