/*
 * Tests certificate authentication as a newly registered user. openAuthentication logs in, opens
 * the information screen, checks that it still offers authentication and opens AuthenticationAty.
 * chooseType picks the id type from a list dialog, and input and btn_yes then submit a number. One
 * test verifies a passport the backend holds and finds the certificate on screen, in the backend
 * row and in MainApplication's user info. The other runs each type's format check and then sends a
 * well-formed number the backend does not hold.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** Certificate authentication by one of three id types, answered from the backend's register. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationAtyTest {

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    private static Phone openAuthentication(String mobile) throws Exception {
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        // Guards the starting state: a user without a certificate sees this label, which changes
        // after a failed attempt, as the second test shows.
        assertEquals("去标委会认证", text(phone, "txt_certificateName"));
        phone.tap("llyt_certificate", 0);
        phone.waitFor(1000);
        // The row opens this screen only while no attempt has failed; afterwards the same tap
        // opens the help dialog.
        assertEquals(AuthenticationAty.class, phone.top().getClass());
        return phone;
    }

    /**
     * Positions count from 0: 1 is the passport, 2 the HK/Macau pass, and with no choice the ID
     * card applies, as the first format check shows.
     */
    private static void chooseType(Phone phone, int position) {
        phone.tap("type", 0);
        phone.settle(300);
        phone.item("select_dialog_listview", String.valueOf(position));
        phone.settle(300);
    }

    @Test
    public void aRegisteredPassportShowsItsCertificates() throws Exception {
        // A new user keeps this certificate out of other tests' accounts.
        String mobile = PersonalInfoTestSupport.registerUser(700101, "赵护照", "23-23_217");
        Phone phone = openAuthentication(mobile);
        chooseType(phone, 1);                               // 护照号
        phone.type("input", "G12345678");
        phone.tap("btn_yes", 0);
        phone.waitFor(1500);

        assertEquals("恭喜您认证成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(UserFInformationAty.class, phone.top().getClass());
        // The screen shows only the part before the underscore: the stored CTP_2027-03-31 appears
        // as CTP.
        assertEquals("CTP", text(phone, "txt_certificateName"));
        JsonObject user = PersonalInfoTestSupport.user(mobile);
        assertEquals("G12345678", user.get("idcode").getAsString());
        assertEquals("CTP_2027-03-31", user.get("certificateType").getAsString());
        // The app's cached user info changes too, so other screens see the certificate without
        // reloading it.
        assertEquals("CTP_2027-03-31", MainApplication.getUserInfo().getCertificateType());
    }

    @Test
    public void eachTypeChecksItsFormatAndAnUnknownIdFails() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700101, "无证", "23-23_217");
        Phone phone = openAuthentication(mobile);
        // Seventeen characters, one short, so the default ID-card check refuses it.
        phone.type("input", "11010119900101123");            // an ID card number has 18 characters
        phone.tap("btn_yes", 0);
        phone.settle(300);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("身份证号输入有误"));
        chooseType(phone, 1);
        phone.type("input", "E1234567");
        phone.tap("btn_yes", 0);
        phone.settle(300);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("护照号输入有误"));
        chooseType(phone, 2);
        phone.type("input", "G12345678");                    // a HK/Macau pass starts with W
        phone.tap("btn_yes", 0);
        phone.settle(300);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("港澳通行证号输入有误"));
        // None of the three format errors takes the user off the screen.
        assertEquals(AuthenticationAty.class, phone.top().getClass());

        // This number passes the pass format, so it is the only one here that gets a backend
        // answer.
        phone.type("input", "W87654321");                    // well-formed, but the register has no such pass
        phone.tap("btn_yes", 0);
        phone.waitFor(1500);
        assertEquals("认证失败！", ShadowToast.getTextOfLatestToast());
        // Unlike a format error, a failed lookup closes the screen and returns to the information
        // screen.
        assertEquals(UserFInformationAty.class, phone.top().getClass());
        // After a failure the certificate row offers help instead of authentication.
        assertEquals("查看帮助", text(phone, "txt_certificateName"));
        // A failed attempt leaves the backend row without any certificateType field at all.
        assertTrue(!PersonalInfoTestSupport.user(mobile).has("certificateType"));
        phone.tap("llyt_certificate", 0);                    // the help on getting certified
        phone.settle(500);
        // find fails if the close button is missing, so this checks that the help dialog opened.
        phone.find("personalcenterDialogTitleCloseBtn", 0);
    }
}
