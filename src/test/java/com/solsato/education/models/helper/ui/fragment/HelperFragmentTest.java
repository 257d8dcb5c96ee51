/*
 * Opens the helper page from the main module list and checks that its step-three text and
 * anonymous-order window follow the saved user identity. The first pass runs as the default user:
 * the text mentions anonymous ordering, and tapping it opens a window that closes back to the main
 * activity. Then the identity id is set to 700101 and saved. The page is left for module 6 and
 * shown again so it reads the identity afresh, and both the suffix and the window are gone.
 */
package com.solsato.education.models.helper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class HelperFragmentTest {

    /**
     * Reads the first view with this id as text. A view that is not a TextView makes the cast
     * throw.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    @Test
    public void helperPageExplainsAnonymousOrdersExceptToFinancialUsers() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        phone.item("modulelist", "5");
        phone.waitFor(1000);
        assertEquals("第三步: 订单确认，提交下单！（可匿名下单）", text(phone, "helperNiMingTxt"));
        // The content is compared with the string resource itself, so a wording change in
        // resources does not break this check.
        assertEquals(main.getString(R.string.OrderConfirmedAty_OrderIntroWindow_Intro11), text(phone, "helperThreeContentTxt"));
        phone.tap("helperNiMingTxt", 0);
        assertEquals(main.getString(R.string.OrderConfirmedAty_AnonymousWindow_Title), text(phone, "title"));
        phone.tap("btn_close", 0);
        phone.waitFor(1000);
        assertEquals(main, phone.top());
        assertEquals("第三步: 订单确认，提交下单！（可匿名下单）", text(phone, "helperNiMingTxt"));

        UserInfo user = MainApplication.getUserInfo();
        user.setUserIdentityId(700101);
        MainApplication.saveUserInfo(user);
        phone.tap("titleLayoutMenuBtn", 0);
        // The sliding menu must be open before a module row can be tapped; settle gives its
        // animation time.
        phone.settle(500);
        assertTrue(main.getSlidingMenu().isMenuShowing());
        phone.item("modulelist", "6");
        phone.waitFor(1000);
        phone.back();
        phone.item("modulelist", "5");                 // shown again: the text follows the identity
        phone.waitFor(1000);
        assertEquals("第三步: 订单确认，提交下单！", text(phone, "helperNiMingTxt"));
        phone.tap("helperNiMingTxt", 0);
        assertSame(main.getWindow().getDecorView(), phone.topWindow());   // no window for a financial user
    }
}
