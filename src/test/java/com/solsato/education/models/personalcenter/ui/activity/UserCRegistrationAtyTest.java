/*
 * Walks the company and personal registration forms, opened from the person center, through a
 * Phone and checks the backend's users table and MainApplication's UserInfo. openForm picks the
 * identity box and opens the form, submit taps the submit text and waits, and the tests then read
 * the latest toast or the stored row. The success test also checks where the app lands afterwards.
 * The check test walks the local validations in the order the form applies them, and then the
 * backend's refusal of an already registered phone.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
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
public class UserCRegistrationAtyTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, and the closing checks that no user is logged in after a refused
        // attempt rely on the state it leaves.
        PcTestSupport.freshProcess();
    }

    /** From the person center to the registration form of the identity box (company, person). */
    private static Phone openForm(String identity) {
        Phone phone = new Phone(System.out);
        PcTestSupport.openPersonCenter(phone);
        phone.tap("btn_register", 0);
        phone.waitFor(1000);
        phone.tap(identity, 0);
        phone.tap("btn_regist", 0);
        phone.waitFor(1000);
        return phone;
    }

    private static void submit(Phone phone) {
        phone.tap("tv_sumbit", 0);
        phone.waitFor(1000);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves the app's own string resource, so assertions compare against the exact messages the
     * form shows.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void registersACompanyUserAndLeadsHomeWithTheHelpGuide() throws Exception {
        String tel = PcTestSupport.newPhone();
        Phone phone = openForm("company");
        phone.type("et_register_tel", tel);
        phone.tap("tv_register_c_verification", 0);
        phone.waitFor(500);
        // Reads the code the backend sent to this number, so the form gets a valid code.
        phone.type("et_register_verification", PcTestSupport.smsCode(tel, 1));
        phone.type("et_register_name", "周企业");
        phone.type("et_register_company", "示例科技");
        phone.tap("province", 0);
        phone.item("select_dialog_listview", "1");                  // 上海
        phone.settle(500);
        phone.tap("cb_agree", 0);
        submit(phone);
        phone.tap("personalcenterDialogControlknowLayout", 0);     // the success dialog
        phone.waitFor(1000);

        JsonObject stored = BackendData.rows("users", "mobilePhone", tel).get(0);
        assertEquals(700102, stored.get("userIdentityId").getAsInt());
        assertEquals("示例科技", stored.get("companyTitle").getAsString());
        // The province picked here is stored as 27-27_253, the same code the financial information
        // test gets by choosing 上海 on its location wheels.
        assertEquals("27-27_253", stored.get("locationCode").getAsString());
        UserInfo user = MainApplication.getUserInfo();
        // Registration also logs the user in: the cached UserInfo carries the new row's id.
        assertEquals(stored.get("userInfoId").getAsInt(), user.getUserInfoId());
        assertEquals("周企业", user.getRealName());
        assertTrue(phone.top() instanceof MainActivity);
        MainActivity main = (MainActivity) phone.top();
        assertTrue(main.getFragment(1).isVisible());                // home, with the help guide over it
        // The top window is not the main activity's decor view, which shows that the help guide is
        // a separate window over home.
        assertTrue(phone.topWindow() != main.getWindow().getDecorView());
    }

    @Test
    public void eachCheckShowsItsMessageAndARegisteredPhoneIsRefused() throws Exception {
        Phone phone = openForm("company");
        // With nothing filled in, the agreement box is the first check to fail.
        submit(phone);
        assertEquals(string(R.string.PersonCenter_Register_user_agreement_cb), toast());
        phone.tap("cb_agree", 0);
        // 10086 fails the mobile check; startsWith is used because the shown message may carry
        // text after the resource string.
        phone.type("et_register_tel", "10086");
        submit(phone);
        assertTrue(toast().startsWith(string(R.string.PersonCenter_Register_Mobile_Error)));

        phone.type("et_register_tel", "13800000002");               // registered already
        phone.tap("tv_register_c_verification", 0);
        phone.waitFor(500);
        assertEquals("手机号码已经存在", toast());
        // Each value below fails its own check: a two-digit code, a one-character name, and a
        // company name with a digit; the code 1234 passes locally.
        phone.type("et_register_verification", "12");
        submit(phone);
        assertTrue(toast().startsWith(string(R.string.PersonCenter_Register_VCode_Error)));
        phone.type("et_register_verification", "1234");
        phone.type("et_register_name", "王");
        submit(phone);
        assertTrue(toast().startsWith(string(R.string.PersonCenter_Register_UserName_Error)));
        phone.type("et_register_name", "王二");
        phone.type("et_register_company", "公司1");
        submit(phone);
        assertTrue(toast().startsWith(string(R.string.PersonCenter_Register_CompanyName_Error)));
        phone.type("et_register_company", "某公司");
        submit(phone);
        // With every local check passed, the backend still refuses the registered phone, and the
        // form stays open with no user logged in.
        assertEquals("手机号码已经存在", toast());
        assertTrue(phone.top() instanceof UserCRegistrationAty);
        assertTrue(MainApplication.getUserInfo().getUserInfoId() <= 0);
    }

    @Test
    public void thePersonalFormAsksForNoCompany() {
        Phone phone = openForm("person");
        assertEquals(View.GONE, phone.top().findViewById(R.id.et_register_company).getVisibility());
    }
}
