/*
 * Tests the organisation search that the financial registration form opens from its org-name
 * field. openSearch uses UserFRegistrationAtyTest to open the form and pick an org sub-type box,
 * and row reads names straight from the adapter, letter headers included, whether or not they are
 * on screen. The first test drives the letter index with raw touch events and then searches by
 * pinyin and by part of a name. The second uses a sub-type the backend holds nothing for, takes
 * the typed text as the name and checks that the form's own rule rejects a badly formed name.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.PcTestSupport;
import com.solsato.education.models.personalcenter.network.respmodel.BankLetterListResModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BankAndAddressSearchAtyTest {

    @Before
    public void setUp() throws Exception {
        // A fresh process for each test keeps login and form state from carrying over.
        PcTestSupport.freshProcess();
    }

    /** The org search of the financial registration for an org sub-type box. */
    private static Phone openSearch(String box) {
        // box is the sub-type code picked on the form, such as 201 or 203 below.
        Phone phone = UserFRegistrationAtyTest.openForm();
        UserFRegistrationAtyTest.pickOrgType(phone, box);
        phone.tap("et_register_organization_name", 0);
        phone.waitFor(1000);
        return phone;
    }

    private static String row(Phone phone, int position) {
        // Letter headers sit in the same adapter as the banks, so position 0 is a header and 1 the
        // first bank under it; getItem must return a BankLetterListResModel, or the cast fails.
        ListView list = (ListView) phone.find("bank_listview", 0);
        return ((BankLetterListResModel) list.getAdapter().getItem(position)).getName();
    }

    @Test
    public void theLetterIndexJumpsToItsHeaderAndTheSearchMatchesPinyinAndNames() throws Exception {
        Phone phone = openSearch("201");
        assertEquals("G", row(phone, 0));                           // the backend's list: G J Z headers
        assertEquals("国家开发银行", row(phone, 1));
        BankAndAddressSearchAty search = (BankAndAddressSearchAty) phone.top();
        View bar = phone.find("bank_layout", 0);                    // a finger on the third letter of the index
        long t = SystemClock.uptimeMillis();
        // A y of 2.5 letter heights is the middle of the third letter, index 2 counted from 0,
        // which is Z in a G J Z list; letterHeight comes from the activity, so the point does not
        // depend on screen size.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, search.letterHeight * 2.5f, 0));
        phone.settle(300);
        // bank_tv shows the letter under the finger.
        assertEquals("Z", ((TextView) search.findViewById(R.id.bank_tv)).getText().toString());
        ListView list = (ListView) phone.find("bank_listview", 0);
        // The list has scrolled so that the Z header is the first visible row.
        assertEquals("Z", row(phone, list.getFirstVisiblePosition()));
        // The UP event at the same point, 50 ms later, ends the touch.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, search.letterHeight * 2.5f, 0));

        phone.type("search_text", "jiaotong");                      // full pinyin
        // The wait gives the filtering time to update the list.
        phone.waitFor(800);
        // Results keep the header layout, so the match sits at position 1 under its letter at 0.
        assertEquals("交通银行", row(phone, 1));
        phone.type("search_text", "邮政");                          // part of the name
        phone.waitFor(800);
        assertEquals("中国邮政储蓄银行", row(phone, 1));
    }

    @Test
    public void anOrgTypeTheBackendHoldsNothingOfShowsTheBundledListAndNoMatchReturnsTheTypedText() throws Exception {
        Phone phone = openSearch("203");                            // 城市商业银行: only the bundled list
        // hot_title shows the first bundled bank.
        assertEquals("北京银行", ((TextView) phone.find("hot_title", 0)).getText().toString());
        assertEquals("B", row(phone, 0));
        phone.type("search_text", "某某");
        phone.waitFor(800);
        // The confirm button shows when nothing matches the search text.
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.titleConfirmBt).getVisibility());
        phone.top().findViewById(R.id.titleConfirmBt).performClick();   // no match: the typed name is taken
        phone.waitFor(800);
        assertTrue(phone.top() instanceof UserFRegistrationAty);
        assertEquals("某某", ((TextView) phone.find("et_register_organization_name", 0)).getText().toString());
        UserFRegistrationAtyTest.fill(phone, "吴理财");
        // 银行A fails because of the Latin A, not its length of three characters.
        phone.type("et_register_organization_name", "银行A");       // the org name must be 2-16 Chinese characters
        phone.tap("tv_sumbit", 0);
        phone.waitFor(800);
        // Comparing with the string resource keeps the test valid if the message text is changed
        // in resources.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                RuntimeEnvironment.getApplication().getString(R.string.PersonCenter_Register_OrganName_Error)));
        // A rejected name keeps the user on the form.
        assertTrue(phone.top() instanceof UserFRegistrationAty);
    }
}
