/*
 * Drives the financial registration form. openForm reaches it from the person center, fill enters
 * a new phone number, its SMS code and a name and ticks the agreement, and pickOrgType chooses an
 * organisation type from its tree. These three helpers are package-visible because
 * XinXiWanShanAtyTest reuses them in this order: openForm, then fill, then pickOrgType, then the
 * organisation name. The tests check a full registration that finds the bank by search and goes on
 * to the profile form, and that an organisation type is required before the name or the submit.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.PcTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class UserFRegistrationAtyTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, and the final check that no user is logged in after a refused
        // submit relies on the state it leaves.
        PcTestSupport.freshProcess();
    }

    /** From the person center to the financial user's registration form. */
    static Phone openForm() {
        Phone phone = new Phone(System.out);
        PcTestSupport.openPersonCenter(phone);
        phone.tap("btn_register", 0);
        phone.waitFor(1000);
        phone.tap("financial", 0);
        phone.tap("btn_regist", 0);
        phone.waitFor(1000);
        return phone;
    }

    /** Picks an org sub-type in the org-type tree (its box id, e.g. "201" the first bank type) and closes it. */
    static void pickOrgType(Phone phone, String box) {
        phone.tap("et_register_organization_type", 0);
        phone.waitFor(500);
        // Tapping the box and closing the tree with btn_close writes the type's name into
        // et_register_organization_type, as the first test checks.
        phone.tap(box, 0);
        phone.tap("btn_close", 0);
        phone.waitFor(800);
    }

    /** Fills the form of a new phone with a code from the SMS device; returns the phone number. */
    static String fill(Phone phone, String name) throws Exception {
        // Uses a new number on every call, so the registration is not refused as an existing
        // phone.
        String tel = PcTestSupport.newPhone();
        phone.type("et_register_tel", tel);
        phone.tap("tv_register_c_verification", 0);
        phone.waitFor(500);
        phone.type("et_register_verification", PcTestSupport.smsCode(tel, 1));
        phone.type("et_register_name", name);
        phone.tap("cb_agree", 0);
        return tel;
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    @Test
    public void registersAFinancialUserWithTheOrgPickedFromTheSearchAndGoesOnToTheProfile() throws Exception {
        Phone phone = openForm();
        String tel = fill(phone, "钱理财");
        pickOrgType(phone, "201");                                  // 国有银行
        assertEquals("国有银行", text(phone, "et_register_organization_type"));
        phone.tap("et_register_organization_name", 0);
        phone.waitFor(1000);
        assertTrue(phone.top() instanceof BankAndAddressSearchAty);
        assertEquals("中国工商银行", text(phone, "hot_title"));       // the backend's hot list
        // zgyh, the pinyin initials of 中国银行, narrows the list; row 0 is the header Z, so row 1 is
        // the bank.
        phone.type("search_text", "zgyh");
        phone.waitFor(800);
        phone.item("bank_listview", "1");                           // under the header Z: 中国银行
        phone.waitFor(1000);
        assertEquals("中国银行", text(phone, "et_register_organization_name"));
        phone.tap("tv_sumbit", 0);
        phone.waitFor(1500);
        // Yes on the success dialog opens the profile form, XinXiWanShanAty, whereas the company
        // test's dialog leads home.
        phone.tap("personalcenterDialogControlYes", 0);             // the success dialog: complete the profile
        phone.waitFor(1000);

        JsonObject stored = BackendData.rows("users", "mobilePhone", tel).get(0);
        assertEquals(700101, stored.get("userIdentityId").getAsInt());
        // Type box 201 gives organCode 2_26 and the search adds 中国银行's own code 2603, and both
        // reach the backend and the cached UserInfo.
        assertEquals("2_26", stored.get("organCode").getAsString());
        assertEquals("中国银行", stored.get("organTitle").getAsString());
        assertEquals("2603", stored.get("organTitleCode").getAsString());
        UserInfo user = MainApplication.getUserInfo();
        assertEquals(stored.get("userInfoId").getAsInt(), user.getUserInfoId());
        assertEquals("2603", user.getOrganTitleCode());
        assertTrue(phone.top() instanceof XinXiWanShanAty);
    }

    @Test
    public void theOrgTypeMustBePickedBeforeTheOrgNameAndTheSubmit() throws Exception {
        Phone phone = openForm();
        fill(phone, "郑理财");
        String pickType = RuntimeEnvironment.getApplication().getString(R.string.PersonCenter_Register_organization_type_toast);
        // With the org type empty, both the submit and the organisation name field show the same
        // toast, and the form stays open.
        phone.tap("tv_sumbit", 0);
        phone.waitFor(500);
        assertEquals(pickType, ShadowToast.getTextOfLatestToast());
        phone.tap("et_register_organization_name", 0);
        phone.waitFor(500);
        assertEquals(pickType, ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof UserFRegistrationAty);
        assertTrue(MainApplication.getUserInfo().getUserInfoId() <= 0);
    }
}
