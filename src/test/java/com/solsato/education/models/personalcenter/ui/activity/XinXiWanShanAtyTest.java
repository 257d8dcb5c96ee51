/*
 * Registers a financial user, completes the profile form that the success dialog opens, then
 * checks the stored row, MainApplication's UserInfo and the served photo. registerAndOpenProfile
 * reuses UserFRegistrationAtyTest's fill and pickOrgType and takes 中国银行 from the hot list, so it
 * must run on a phone already showing the form from UserFRegistrationAtyTest.openForm. albumPhoto
 * uploads one picture into a thumbnail slot.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.PcTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class XinXiWanShanAtyTest {

    @Before
    public void setUp() throws Exception {
        PcTestSupport.freshProcess();
    }

    /** Registers a new financial user (org 中国银行 from the hot list) and opens the profile form; returns the phone number. */
    static String registerAndOpenProfile(Phone phone, String name) throws Exception {
        String tel = UserFRegistrationAtyTest.fill(phone, name);
        UserFRegistrationAtyTest.pickOrgType(phone, "201");
        phone.tap("et_register_organization_name", 0);
        phone.waitFor(1000);
        // Taking the bank from the hot list avoids the search used in the registration test.
        phone.item("hot_content", "2");                            // 中国银行
        phone.waitFor(1000);
        phone.tap("tv_sumbit", 0);
        phone.waitFor(1500);
        phone.tap("personalcenterDialogControlYes", 0);
        phone.waitFor(1000);
        return tel;
    }

    /** Takes a photo for a slot from the album, tapping its thumbnail (iv_picture_1..3) in the row. */
    private static void albumPhoto(Phone phone, String slot, Color color) throws Exception {
        phone.tap(slot, 0);
        phone.settle(300);
        phone.tap("mybg_album_tv", 0);
        phone.settle(300);
        phone.pick(PcTestSupport.photo(color));
        phone.waitFor(1500);
    }

    @Test
    public void completesTheProfileWithAddressMoreInfoAndThreePhotos() throws Exception {
        Phone phone = UserFRegistrationAtyTest.openForm();
        String tel = registerAndOpenProfile(phone, "孙理财");
        // The name typed at registration is carried into the profile form.
        assertEquals("孙理财", ((TextView) phone.find("et_perfectinfomation_name", 0)).getText().toString());
        phone.type("et_perfectinfomation_identity", "110101199202021234");
        // A long press, not a tap, on the address field opens the branch list.
        phone.hold("et_perfectinfomation_work_address", 50);       // the bank's branches in the user's city
        phone.waitFor(1000);
        phone.item("bank_listview", "1");
        phone.waitFor(800);
        phone.type("et_perfectinfomation_work_tel", "010-12345678");
        phone.type("et_perfectinfomation_work_time", "周一至周五");
        phone.tap("et_perfectinfomation_work_moreinfo", 0);
        phone.waitFor(800);
        phone.type("moreIntroduceContentEditTxt", "专注理财十年");
        phone.tap("moreIntroduceSubmitBtn", 0);
        phone.waitFor(800);
        albumPhoto(phone, "iv_picture_1", Color.RED);
        albumPhoto(phone, "iv_picture_2", Color.GREEN);
        albumPhoto(phone, "iv_picture_3", Color.BLUE);
        // Each upload updates the cached UserInfo at once, so all three URLs are set before the
        // submit.
        UserInfo user = MainApplication.getUserInfo();
        assertTrue(user.getPhotoUrl().startsWith("http"));
        assertTrue(user.getWorkPhotoUrl().startsWith("http"));
        assertTrue(user.getCompanyPhotoUrl().startsWith("http"));
        phone.tap("tv_sumbit", 0);
        phone.waitFor(1500);

        // Submitting the completed profile leads home to MainActivity.
        assertTrue(phone.top() instanceof com.solsato.education.models.main.ui.activity.MainActivity);
        JsonObject stored = BackendData.rows("users", "mobilePhone", tel).get(0);
        assertEquals("110101199202021234", stored.get("idcode").getAsString());
        assertEquals("中国银行北京分行", stored.get("workAdderss").getAsString());
        assertEquals("010-12345678", stored.get("workPhone").getAsString());
        assertEquals("周一至周五", stored.get("workDate").getAsString());
        assertEquals("专注理财十年", stored.get("signature").getAsString());
        // The stored URLs equal the cached ones, so the submit sent exactly what the uploads
        // returned.
        assertEquals(user.getPhotoUrl(), stored.get("photoUrl").getAsString());
        assertEquals(user.getWorkPhotoUrl(), stored.get("workPhotoUrl").getAsString());
        assertEquals(user.getCompanyPhotoUrl(), stored.get("companyPhotoUrl").getAsString());
        // Opens the stored photo URL; a 200 response shows the file is on the server.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(user.getPhotoUrl()).openConnection();
        assertEquals(200, c.getResponseCode());                     // served where the backend said
        // The branch picked in the search is also kept in the cached user as its work address.
        assertEquals("中国银行北京分行", user.getWorkAdderss());
    }
}
