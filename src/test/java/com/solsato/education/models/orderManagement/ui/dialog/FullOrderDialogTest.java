/*
 * Six person orders with the same money and yield meet one financial bill, and deal pairs it with
 * the first person. The financial list must then hold exactly five result rows, and the group's
 * top line reads (0单). The continue control leaves the bill paused rather than matching, and
 * tapping the top line opens the notice dialog.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.deal;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.shown;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.phone.Phone;

/** A bill that reached its number of results: no more matching, its continue button off, the full-order notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FullOrderDialogTest {

    @Test
    public void aBillWithAllItsResultsTakesNoMoreAndCannotContinue() {
        int money = freshMoney();
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        Party first = newUser(PERSON, order(PERSON, money, "3.50"));
        // Five more persons make six person orders with the same terms, one more than the five
        // rows the list ends with.
        for (int i = 0; i < 5; i++) {
            newUser(PERSON, order(PERSON, money, "3.50"));
        }
        deal(fin, first);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, fin);
        // Index 4 is the fifth row and index 5 must be absent, so the list stops at five although
        // six orders were sent.
        assertTrue(shown(phone, "orderManagementChildBillNumber", 4));
        assertFalse(shown(phone, "orderManagementChildBillNumber", 5));
        assertEquals("(0单)", text(phone, "orderManagementGroupBillTopLineContent", 0));

        // Unlike the bill in GroupClickListenerTest, which switches to matching, this tap leaves
        // the state at paused.
        phone.tap("orderManagementGroupGoOnTake", 0);
        phone.waitFor(1000);
        assertEquals("已暂停", text(phone, "orderManagementBillStateTxt", 0));
        phone.tap("orderManagementGroupBillTopLineLayout", 0);
        phone.settle(500);
        // The dialog counts as open when its close button is shown.
        assertTrue(shown(phone, "orderManagementDialogTitleCloseBtn", 0));
    }
}
