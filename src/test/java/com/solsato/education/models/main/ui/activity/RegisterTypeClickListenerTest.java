/*
 * Checks the identity chooser shown when a guest taps order on the home screen. Registration stays
 * disabled until an identity is ticked. Choosing financial stores identity 700101 and sends the
 * user to the person center. Later, person and "try" store 700103 and open OrderConfirmedAty.
 */
package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RegisterTypeClickListenerTest {

    private static final int[] CONTAINERS = {R.id.personcenter, R.id.home, R.id.financial_products,
            R.id.ordermanagment, R.id.conversation, R.id.helper, R.id.feedback};

    private static boolean shown(MainActivity main, int module) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(CONTAINERS[module]);
        return f != null && f.isVisible();
    }

    @Test
    public void identityChooserLeadsToRegistrationOrToTheOrderForm() {
        // The user once ticked "don't show again" on the home page's help window.
        RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE).edit()
                .putBoolean("UserInfo_IsHide", true).commit();
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        // The person center is opened and left with Back before going to home, so the home module
        // is reached from the sidebar.
        phone.item("modulelist", "0");
        phone.waitFor(1000);
        phone.back();
        phone.item("modulelist", "1");
        phone.waitFor(1000);
        phone.tap("order_btn", 0);                      // nobody logged in: who is ordering?
        // Registration stays disabled until an identity is ticked.
        assertFalse(phone.find("btn_regist", 0).isEnabled());
        phone.tap("financial", 0);
        assertTrue(phone.find("btn_regist", 0).isEnabled());
        // For financial, the "try" button is hidden, so registering is the only way forward.
        assertEquals(View.GONE, phone.find("btn_regist", 0).getRootView().findViewById(R.id.btn_try).getVisibility());
        phone.tap("btn_regist", 0);
        phone.waitFor(1000);
        assertEquals(700101, MainApplication.getUserInfo().getUserIdentityId());
        assertTrue(shown(main, 0));                     // registration and login are in the person center

        phone.back();
        phone.item("modulelist", "1");
        phone.waitFor(1000);
        // The stored identity is financial but there is no phone number, so the chooser opens
        // again with financial already ticked.
        phone.tap("order_btn", 0);                      // financial without a phone number: asked again
        assertTrue(((CheckBox) phone.find("cb_financial", 0)).isChecked());
        phone.tap("person", 0);
        // For person, "try" is offered. It stores 700103 and opens the order form without
        // registering.
        phone.tap("btn_try", 0);
        phone.waitFor(1000);
        assertEquals(700103, MainApplication.getUserInfo().getUserIdentityId());
        assertEquals(OrderConfirmedAty.class, phone.top().getClass());
    }
}
