/*
 * Shared steps for the order tests. open goes from the home screen to the order form, and send
 * presses send and checks the toast. open types a valid rate first. When the order button does not
 * reach the form directly, open answers the identity window by picking person and trying it.
 */
package com.solsato.education.models.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.home.ui.fragment.HomeScreen;

import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** The way to the order form the order tests share. */
final class OrderForm {

    /**
     * Never instantiated; only the static helpers are used.
     */
    private OrderForm() {
    }

    /** From the home screen to the order form; a user without an identity tries it as a person. */
    static void open(Phone phone, boolean online) {
        HomeScreen.start(phone, online);
        phone.type("yield_rate_input", "3.5");
        phone.tap("order_btn", 0);
        phone.settle(1000);
        if (!(phone.top() instanceof OrderConfirmedAty)) {
            phone.tap("person", 0);
            phone.tap("btn_try", 0);
            phone.settle(1000);
        }
        assertTrue(phone.top() instanceof OrderConfirmedAty);
    }

    /** Taps send and expects this message. */
    static void send(Phone phone, String expectedToast) {
        phone.tap("btn_send", 0);
        phone.settle(300);
        // Reads Robolectric's latest toast, so a press that shows no new toast is compared against
        // the previous one.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }
}
