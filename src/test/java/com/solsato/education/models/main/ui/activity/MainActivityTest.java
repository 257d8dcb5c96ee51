/*
 * Checks that every module can be opened from the sidebar of a freshly launched MainActivity. Each
 * open must show that module's fragment, keep MainActivity on top and close the menu.
 */
package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.solsato.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fragment containers, indexed by sidebar row (0 person center … 6 feedback).
     */
    private static final int[] CONTAINERS = {R.id.personcenter, R.id.home, R.id.financial_products,
            R.id.ordermanagment, R.id.conversation, R.id.helper, R.id.feedback};

    private static boolean shown(MainActivity main, int module) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(CONTAINERS[module]);
        return f != null && f.isVisible();
    }

    @Test
    public void startsFromTheLauncherAndOpensEachModuleFromTheSidebar() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        // Home (1) comes last, so the screen ends on the module the app starts with. Every other
        // module is opened in between.
        for (int module : new int[]{0, 2, 3, 4, 5, 6, 1}) {
            // Opening a module closes the menu, so Back reopens it before the next row can be
            // tapped.
            if (!main.getSlidingMenu().isMenuShowing()) {
                phone.back();
                phone.settle(1000);
            }
            phone.item("modulelist", String.valueOf(module));
            phone.waitFor(1000);
            assertEquals(main, phone.top());
            assertTrue("module " + module, shown(main, module));
            assertFalse("module " + module, main.getSlidingMenu().isMenuShowing());
        }
    }
}
