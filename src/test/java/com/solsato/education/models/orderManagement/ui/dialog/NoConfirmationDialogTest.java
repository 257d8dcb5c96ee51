/*
 * Follows the person's "no deal" path on the confirmation screen, reached from the first result
 * row after deal. The why link opens a dialog with the app's explanation string, and closing it
 * returns to the screen. The no button shows reason checkboxes; choosing option five and
 * submitting with no text is refused with a toast, while a typed reason goes through. The count
 * dialog then shows one confirmed bill, the person's result reads billState 7, only the person's
 * own count rises, and the home button returns to MainActivity with its home fragment visible.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.deal;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.result;
import static com.solsato.education.models.orderManagement.OrderParties.storedUser;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsato.education.R;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** The "no deal" branch of the confirmation: its why dialog, the reason it needs, and what it counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NoConfirmationDialogTest {

    @Test
    public void aDealThatFailedNeedsAReasonCountsOnlyForTheRaterAndLeadsHome() throws Exception {
        int money = freshMoney();
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        Party inv = newUser(PERSON, order(PERSON, money, "3.50"));
        deal(fin, inv);
        Phone phone = new Phone(System.out);
        // openOrderManagement returns the MainActivity, kept for its string resources and its
        // fragment manager.
        MainActivity main = openOrderManagement(phone, inv);
        phone.tap("orderManagementControlRightBen", 0);
        phone.waitFor(1000);

        phone.tap("orderManagementBillConfirMationWhyTxt", 0);
        phone.settle(500);
        // The message is compared with the string resource, not a literal, so the check follows
        // whatever the resource holds.
        assertEquals(main.getString(R.string.orderManagementBillConfirmationWhyContent),
                text(phone, "orderManagementConfirmationDialogMessage", 0));
        phone.tap("orderManagementConfirmationDialogTitleCloseBtn", 0);
        phone.settle(500);
        phone.tap("orderManagementBillConfirMationNoBtn", 0);
        // The reason checkboxes are there right after the no tap, with no wait; the second one's
        // label is checked.
        assertEquals("期限不合适", text(phone, "orderManagementBillConfirmationWithCheckTwoTxt", 0));
        phone.tap("orderManagementBillConfirmationWithCheckFive", 0);
        // Option five with an empty text box is refused, and the toast asks for the reason.
        phone.tap("orderManagementBillConfirmationCWithBtn", 0);
        phone.settle(500);
        assertEquals("请输入原因内容。", ShadowToast.getTextOfLatestToast());
        phone.type("orderManagementBillConfirmationCWithEditTxt", "资金已另作安排");
        phone.tap("orderManagementBillConfirmationCWithBtn", 0);
        phone.waitFor(1000);
        // The typed reason lets the submission through to the same count dialog as the accept
        // path.
        assertEquals("您已确认1单", text(phone, "orderManagementConfirmationDialogCountContentTxt", 0));
        assertEquals(7, result(inv, inv.orderNum, fin.orderNum).get("billState").getAsInt());
        assertEquals(1, storedUser(inv.userInfoId).get("oneselfConfirmOrderNum").getAsInt());
        // The financial party's stored user has no othersConfirmOrderNum property at all, unlike
        // the accept path, where it becomes 1.
        assertFalse(storedUser(fin.userInfoId).has("othersConfirmOrderNum"));

        phone.tap("orderManagementConfirmationDialogShouYeBtn", 0);
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof MainActivity);
        // The fragment found in the R.id.home container must be visible, i.e. the home screen is
        // on show.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home).isVisible());
    }
}
