/*
 * Tests the quick certificate check on the profile completion form. Both tests register through
 * UserFRegistrationAtyTest and XinXiWanShanAtyTest, type an ID and tap the quick button;
 * quickCheck waits for the answer. When the register holds certificates for the ID and the name,
 * PerfectInformationQuickAty lists them with their dates, and both the backend row and
 * MainApplication's user info store them as type_date pairs joined by commas. Its back button then
 * returns all the way to MainActivity. A malformed ID never leaves the form, and an ID registered
 * under another name is refused and nothing is stored.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.PcTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PerfectInformationQuickAtyTest {

    @Before
    public void setUp() throws Exception {
        // A fresh process for each test keeps login and form state from carrying over.
        PcTestSupport.freshProcess();
    }

    private static void quickCheck(Phone phone, String id) {
        phone.type("et_perfectinfomation_identity", id);
        phone.tap("iv_perfectinfomation_quick", 0);
        phone.waitFor(1500);
    }

    /**
     * Looks the view up by resource id in the top activity, where phone.find takes an id name.
     */
    private static int shown(Phone phone, int id) {
        return phone.top().findViewById(id).getVisibility();
    }

    @Test
    public void showsTheCertificatesAndDatesTheBackendHoldsThenClosesTheProfile() throws Exception {
        Phone phone = UserFRegistrationAtyTest.openForm();
        // The returned phone number is the key for reading the backend row below.
        String tel = XinXiWanShanAtyTest.registerAndOpenProfile(phone, "王理财");
        // Eighteen characters ending in X, a well-formed ID.
        quickCheck(phone, "11010119900101123X");
        assertTrue(phone.top() instanceof PerfectInformationQuickAty);
        assertEquals(View.VISIBLE, shown(phone, R.id.ll_afp));
        assertEquals("到期日2027-06-30", ((TextView) phone.find("tv_afp_date", 0)).getText().toString());
        assertEquals("到期日2028-12-31", ((TextView) phone.find("tv_cfp_date", 0)).getText().toString());
        // Only the types the register holds are shown; CTP is not among them here.
        assertEquals(View.GONE, shown(phone, R.id.ll_ctp));
        // The loading overlay is hidden once the answer has arrived.
        assertEquals(View.GONE, shown(phone, R.id.rlay_loading));
        // get(0) throws if no row has this phone.
        JsonObject stored = BackendData.rows("users", "mobilePhone", tel).get(0);
        assertEquals("11010119900101123X", stored.get("idcode").getAsString());
        // Each pair maps to a screen row: AFP_2027-06-30 shows as the AFP date 到期日2027-06-30.
        assertEquals("AFP_2027-06-30,CFP_2028-12-31", stored.get("certificateType").getAsString());
        assertEquals("AFP_2027-06-30,CFP_2028-12-31", MainApplication.getUserInfo().getCertificateType());

        phone.tap("personcenter_back_login", 0);                    // verified: the profile form closes too
        phone.waitFor(800);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void aBadIdStaysOnTheFormAndAnIdOrNameTheRegisterDoesNotHoldIsRefused() throws Exception {
        Phone phone = UserFRegistrationAtyTest.openForm();
        XinXiWanShanAtyTest.registerAndOpenProfile(phone, "李不符");
        // Seventeen characters, one short of a valid ID.
        quickCheck(phone, "11010119900101123");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                RuntimeEnvironment.getApplication().getString(R.string.PersonCenter_Register_ID_Error)));
        // The format error keeps the form open, so the quick screen never appears.
        assertTrue(phone.top() instanceof XinXiWanShanAty);

        quickCheck(phone, "11010119900101123X");                    // the register holds it for 王理财
        // The ID is held under another name, so the name has to match as well as the ID.
        assertEquals("未查到该证件的资格证书", ShadowToast.getTextOfLatestToast());
        // Nothing was verified, so the verified block stays hidden.
        assertEquals(View.GONE, shown(phone, R.id.ll_authenticated));
        assertEquals(View.GONE, shown(phone, R.id.rlay_loading));
        phone.tap("personcenter_back_login", 0);                    // not verified: back on the form
        phone.waitFor(800);
        assertTrue(phone.top() instanceof XinXiWanShanAty);
        // null is treated as empty, so either value counts as no certificate.
        assertEquals("", MainApplication.getUserInfo().getCertificateType() == null ? ""
                : MainApplication.getUserInfo().getCertificateType());
    }
}
