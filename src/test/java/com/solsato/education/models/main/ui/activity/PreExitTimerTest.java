/*
 * Checks the Back key on MainActivity. The first press opens the sidebar, a second press shows the
 * exit toast, and a further press exits only if it comes within the toast's window. Otherwise it
 * shows the toast again.
 */
package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsato.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PreExitTimerTest {

    @Test
    public void backOpensTheSidebarThenExitsOnASecondPressWithinFiveSeconds() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        phone.item("modulelist", "5");
        phone.waitFor(1000);
        phone.back();
        phone.settle(500);
        assertTrue(main.getSlidingMenu().isMenuShowing());

        phone.back();
        phone.settle(500);
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        phone.waitFor(5500);   // the window has passed: the next press asks again
        // This third press falls outside the window, so it shows the second toast instead of
        // finishing.
        phone.back();
        phone.settle(500);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // The fourth press comes within 5 s of the last toast, so it sets isExiting and finishes
        // the activity.
        phone.back();
        phone.settle(500);
        assertTrue(main.isExiting);
        assertTrue(main.isFinishing());
    }
}
