/*
 * Starts the home screen online and checks the order button's validation. Each case sets a rate
 * and a total, presses the button, and compares the latest toast, with both inputs named in the
 * failure message. The rate is checked before the total, so every total case uses a valid rate.
 * Entourage mode then skips the rate check. Finally, valid values reach the identity window, where
 * picking person stores 700103 and the form opens with the rate and total carried over.
 */
package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** The order button runs its checks in order, each with its message, then opens the order form. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentQuickOrderTest {

    @Test
    public void checksInOrderThenOpensTheOrderForm() {
        Phone phone = new Phone(System.out);
        HomeScreen.start(phone, true);
        // 1. fails the format check, and 0.5 and 9.5 fall outside 0.93 to 9.30. The total cases
        // match the order form's own.
        String[][] cases = {
                {"1.", "100", "预期收益率格式不正确，请重新输入"},
                {"0.5", "100", "收益率不能小于0.93%，请重新输入"},
                {"9.5", "100", "收益率不能大于9.30%，请重新输入"},
                {"3.5", "", "请输入总金额，请重新输入"},
                {"3.5", "105", "总金额格式不正确，请重新输入"},
                {"3.5", "90", "总金额不能小于100万，请重新输入"},
                {"3.5", "10010", "总金额不能大于10000万，请重新输入"}};
        phone.type("yield_rate_input", "1a5");     // a number field takes no letter
        // 1a5 leaves 15, so the field drops the letter.
        assertEquals("15", HomeScreen.text(phone, "yield_rate_input"));
        for (String[] c : cases) {
            phone.type("yield_rate_input", c[0]);
            phone.type("total_money_input", c[1]);
            phone.tap("order_btn", 0);
            phone.settle(300);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // With the entourage on, the rate is not checked.
        phone.tap("yield_rate_btn", 0);
        // Closes the entourage notice so the next taps reach the home screen.
        phone.tap("btn_close", 0);
        phone.type("total_money_input", "90");
        phone.tap("order_btn", 0);
        phone.settle(300);
        assertEquals("总金额不能小于100万，请重新输入", ShadowToast.getTextOfLatestToast());
        // Turns entourage off again so the rate field is editable for the next step.
        phone.tap("yield_rate_btn", 0);

        // A user without an identity picks one, then tries it.
        phone.type("yield_rate_input", "3.5");
        phone.type("total_money_input", "100");
        phone.tap("order_btn", 0);
        phone.tap("cb_person", 0);
        phone.tap("btn_try", 0);
        phone.settle(1000);
        assertTrue(phone.top() instanceof OrderConfirmedAty);
        assertEquals(700103, MainApplication.getUserInfo().getUserIdentityId());
        assertEquals("3.5", HomeScreen.text(phone, "rate_input"));
        assertEquals("100", HomeScreen.text(phone, "totalmoney_input"));
    }
}
