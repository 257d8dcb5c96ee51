/*
 * Starts the home screen online and checks three features in turn. The yield rate button toggles
 * entourage mode. When on, the rate field is disabled and reads 随行就市, and the notice's hide box is
 * saved to EntourageNotice_IsHide. When off, the field takes today's rate. The two name column
 * icons open intro windows with their titles. Closing the sidebar on the home module brings up the
 * user help guide. The guide is paged by clicks until its close button shows, and its box saves
 * UserInfo_IsHide.
 */
package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.solsato.education.R;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** The entourage toggle and its notice, the name column's intros, and the user help guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentEntourageAndHelpTest {

    @Test
    public void entourageToggleIntrosAndTheUserHelpGuide() {
        Phone phone = new Phone(System.out);
        HomeFragment home = HomeScreen.start(phone, true);
        SharedPreferences config = home.getActivity().getSharedPreferences("Config", Context.MODE_PRIVATE);
        EditText rate = (EditText) home.getView().findViewById(R.id.yield_rate_input);
        phone.tap("yield_rate_btn", 0);
        assertFalse(rate.isEnabled());
        assertEquals("随行就市", rate.getText().toString());
        phone.tap("isHide", 0);
        phone.tap("btn_close", 0);
        assertTrue(config.getBoolean("EntourageNotice_IsHide", false));
        phone.tap("yield_rate_btn", 0);
        assertTrue(rate.isEnabled());
        String rateNow = HomeScreen.text(phone, "data_rateNow");
        // data_rateNow ends in a percent sign, so dropping the last character gives the field's
        // value; for example, 3.10% gives 3.10.
        assertEquals(rateNow.substring(0, rateNow.length() - 1), rate.getText().toString());

        phone.tap("name_standard_icon", 0);
        assertEquals("什么是基准利率", HomeScreen.text(phone, "title"));
        phone.tap("btn_close", 0);
        phone.tap("name_cuohe_icon", 0);
        assertEquals("什么是撮合利率", HomeScreen.text(phone, "title"));
        phone.tap("btn_close", 0);

        // The guide shows when the sidebar closes on the home module; its last image offers "don't show again".
        if (!((MainActivity) phone.top()).getSlidingMenu().isMenuShowing()) {
            phone.tap("fLyt_titlebar_back", 0);
            phone.settle(1000);
        }
        phone.tap("fLyt_titlebar_back", 0);
        phone.settle(1500);
        View guide = home.userHelpWindow.getContentView();
        assertEquals(View.GONE, guide.findViewById(R.id.btn_close).getVisibility());
        // Capped at 5 clicks so a close button that never shows ends the loop instead of hanging.
        int taps = 0;
        while (guide.findViewById(R.id.btn_close).getVisibility() != View.VISIBLE && taps < 5) {
            guide.performClick();
            taps++;
        }
        phone.settle(500);
        // Each click moves one image, so the last image takes one click fewer than the image
        // count; four images take three clicks.
        assertEquals(home.getResources().obtainTypedArray(R.array.homefragment_userhelp_imgs).length() - 1, taps);
        phone.tap("cb_ishide", 0);
        phone.tap("btn_close", 0);
        phone.settle(1000);
        assertTrue(config.getBoolean("UserInfo_IsHide", false));
    }
}
