/*
 * Signs in as user 99999, sends an order, and checks that the failure window shows the backend's
 * message and that closing it leaves the order form on top.
 */
package com.solsato.education.models.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.home.ui.fragment.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** An order the backend refuses shows the refusal in the result window, and the form stays. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmedAtyRejectedTest {

    @Test
    public void showsTheBackendsMessage() {
        HomeScreen.signIn(99999, 700103, null);
        Phone phone = new Phone(System.out);
        OrderForm.open(phone, true);
        // Only the agreement box is ticked; the other fields keep the values OrderForm.open left,
        // which pass the form's checks.
        phone.tap("cb_agreement", 0);
        phone.tap("btn_send", 0);
        phone.settle(1000);
        assertEquals("发单失败", HomeScreen.text(phone, "title"));
        assertEquals("用户不存在", HomeScreen.text(phone, "msg2"));
        phone.tap("btn_close", 0);
        phone.settle(500);
        assertTrue(phone.top() instanceof OrderConfirmedAty);
    }
}
