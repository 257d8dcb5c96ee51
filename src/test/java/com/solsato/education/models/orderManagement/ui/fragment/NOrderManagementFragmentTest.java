/*
 * Two tests of the order management list. The first opens the list as the financial party after
 * pairing its bill with a person's order: the group row shows the bill number, the child row shows
 * the counterpart's order, and a red dot marks the unseen result. An accept from the person
 * through handle with code 1 arrives while the page is open, changing the row and showing the
 * message badge. Opening the result and returning clears both the dot and the stored newMessage
 * flag. The second test opens the page with no user, and the empty page's button switches
 * MainActivity to module 1.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.handle;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.result;
import static com.solsato.education.models.orderManagement.OrderParties.resultId;
import static com.solsato.education.models.orderManagement.OrderParties.shown;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.orderManagement.OrderParties.Party;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfTaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NOrderManagementFragmentTest {

    @Test
    public void listsMyBillWithItsResultAndItsRedDotUntilTheResultIsOpened() {
        int money = freshMoney();
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        Party inv = newUser(PERSON, order(PERSON, money, "3.50"));
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, fin);
        // The group row shows the bare order number, while child rows prefix theirs with 订单号：.
        assertEquals(fin.orderNum, text(phone, "orderManagementBillNumber", 0));
        assertEquals("订单号：" + inv.orderNum, text(phone, "orderManagementChildBillNumber", 0));
        // With no handle call yet, the row reads as not yet handled and the red dot is shown.
        assertEquals("尚未处理", text(phone, "orderManagementRemindMessageImage", 0));
        assertTrue(shown(phone, "orderManagementChildFooRedPoint", 0));

        // the other party accepts on its phone: the notice comes over IM, raises the badge and refreshes the list
        handle(inv, resultId(inv, fin), 1);
        // A fixed three-second wait gives the notice time to arrive and the list time to refresh;
        // nothing is tapped meanwhile.
        phone.waitFor(3000);
        assertEquals("对方接受", text(phone, "orderManagementRemindMessageImage", 0));
        // orderManagementMessageTxt is the badge that appears with the notice.
        assertTrue(shown(phone, "orderManagementMessageTxt", 0));

        phone.tap("orderManagementChildMessageLayout", 0);
        phone.waitFor(1000);
        assertTrue(phone.top() instanceof OrderManagementOrderDetailOfTaActivity);
        phone.back();
        phone.waitFor(1000);
        // The dot is checked after back, once the list is on top again.
        assertFalse(shown(phone, "orderManagementChildFooRedPoint", 0));
        // The backend's result for the financial side also stores newMessage false, so the cleared
        // dot is not only on screen.
        assertFalse(result(fin, fin.orderNum, inv.orderNum).get("newMessage").getAsBoolean());
    }

    @Test
    public void aGuestGoesFromTheEmptyPageToTheOrderForm() {
        Phone phone = new Phone(System.out);
        // Passing null opens order management with no logged-in party.
        openOrderManagement(phone, null);
        assertEquals("去发单", text(phone, "orderManagementNoDataBtn", 0));
        phone.tap("orderManagementNoDataBtn", 0);
        phone.waitFor(1000);
        // moduleIdx is a static on MainActivity, read directly; 1 is the module the empty page's
        // button switches to.
        assertEquals(1, MainActivity.moduleIdx);
    }
}
