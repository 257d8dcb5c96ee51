/*
 * Starts the home screen without network or cache and checks that it shows the bundled data: the
 * table's bundled update date, a type label, ten entries in nRespModel and one in bRespModel.
 */
package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.solsato.education.R;
import com.solsato.education.models.conversation.im.ImManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.phone.Phone;

/** With neither a network nor a cache, the home screen shows the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentBundledTableTest {

    @Test
    public void showsTheBundledTableBroadcastAndTicker() {
        // Set before the phone starts, so the first requests already fail.
        ImManager.emulateNetError = -1;
        Phone phone = new Phone(System.out);
        HomeFragment home = HomeScreen.start(phone, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_ScrollTable_UpdateDate)
                + "2015-01-01", home.scrollTable.getUpdateDate().getText().toString());
        assertEquals("保本浮动", HomeScreen.text(phone, "type2"));
        assertEquals(10, home.nRespModel.getMessages().size());
        assertEquals(1, home.bRespModel.getMessages().size());
    }
}
