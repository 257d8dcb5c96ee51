/*
 * Drives the bill confirmation screen end to end on a simulated phone. A financial party and a
 * person each send an order of the same amount, and deal pairs them. The financial party then
 * opens order management, taps the right control of the first result row and lands on the
 * confirmation activity. The test checks the prefilled amount, yield, term and five-star rating,
 * and that a malformed yield is refused with a toast. A confirmed bill must show the count dialog
 * and raise the confirmer's own count and the counterpart's others count in the stored users.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import static com.solsato.education.models.orderManagement.OrderParties.FINANCIAL;
import static com.solsato.education.models.orderManagement.OrderParties.PERSON;
import static com.solsato.education.models.orderManagement.OrderParties.deal;
import static com.solsato.education.models.orderManagement.OrderParties.freshMoney;
import static com.solsato.education.models.orderManagement.OrderParties.newUser;
import static com.solsato.education.models.orderManagement.OrderParties.openOrderManagement;
import static com.solsato.education.models.orderManagement.OrderParties.order;
import static com.solsato.education.models.orderManagement.OrderParties.storedUser;
import static com.solsato.education.models.orderManagement.OrderParties.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.solsato.education.models.orderManagement.OrderParties.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/**
 * Robolectric runs every activity of this test against a device configuration 360dp wide and
 * 1600dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderManagementBillConfirmationActivityTest {

    @Test
    public void confirmsTheDealWithARatingAndCountsItForBothUsers() throws Exception {
        int money = freshMoney();
        // The financial order asks 4.00 and the person's 3.50; the confirmation screen later shows
        // 4.00, the financial side's figure.
        Party fin = newUser(FINANCIAL, order(FINANCIAL, money, "4.00"));
        Party inv = newUser(PERSON, order(PERSON, money, "3.50"));
        deal(fin, inv);
        Phone phone = new Phone(System.out);
        openOrderManagement(phone, fin);
        // Index 0 is the first result row; after deal its notice reads that both sides accepted,
        // the state in which the right control leads to confirmation.
        assertEquals("双方接受", text(phone, "orderManagementRemindMessageImage", 0));

        phone.tap("orderManagementControlRightBen", 0);
        phone.waitFor(1000);
        assertTrue(phone.top() instanceof OrderManagementBillConfirmationActivity);
        // The amount field holds the money as a plain number string, e.g. money 52 shows "52".
        assertEquals(String.valueOf(money), text(phone, "orderManagementBillConfirMationTouZiJinErEditTxt", 0));
        assertEquals("4.00", text(phone, "orderManagementBillConfirMationTouZiShouYiEditTxt", 0));
        assertEquals("3", text(phone, "orderManagementBillConfirMationTouZiQiXianEditTxt", 0));
        assertEquals(5f, ((RatingBar) phone.find("startLevel", 0)).getRating(), 0f);
        // A yield with two dots is typed to hit the format check; ShadowToast keeps the latest
        // toast shown, so the refusal can be read back.
        phone.type("orderManagementBillConfirMationTouZiShouYiEditTxt", "4..0");
        phone.tap("orderManagementBillConfirmationBtn", 0);
        assertEquals("收益率格式不正确", ShadowToast.getTextOfLatestToast());
        // Retyping the valid value clears the error, so the second tap on the confirm button goes
        // through.
        phone.type("orderManagementBillConfirMationTouZiShouYiEditTxt", "4.00");
        phone.type("orderManagementBillConfirmationCommentEditTxt", "沟通顺利");
        phone.tap("orderManagementBillConfirmationBtn", 0);
        phone.waitFor(1000);
        assertEquals("您已确认1单", text(phone, "orderManagementConfirmationDialogCountContentTxt", 0));
        // The good-rating button closes the count dialog, and the row notice then changes to the
        // rated state.
        phone.tap("orderManagementConfirmationDialogGoodBtn", 0);
        phone.waitFor(1500);
        assertEquals("您已评价", text(phone, "orderManagementRemindMessageImage", 0));
        // Both counts are read back from the stored users: oneselfConfirmOrderNum on the confirmer
        // and othersConfirmOrderNum on the counterpart.
        assertEquals(1, storedUser(fin.userInfoId).get("oneselfConfirmOrderNum").getAsInt());
        assertEquals(1, storedUser(inv.userInfoId).get("othersConfirmOrderNum").getAsInt());
    }
}
