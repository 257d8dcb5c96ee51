/*
 * Tests changing the bound phone number from the user's information screen. openUpdateTel logs in
 * a new user and opens UpdateTelAty. A change needs a new number, a code requested for it with
 * tv_register_c_verification, and that code typed into et_verification before btn_submit. The
 * first test checks the masked old and new numbers, the toast, the app's user info and the backend
 * row. The second tries a malformed number, a number another user holds, a malformed code and a
 * wrong code, and checks that the phone stays the same on both sides.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.personalcenter.PcTestSupport;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** Changing the bound phone with a code sent to the new one. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTelAtyTest {

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    private static Phone openUpdateTel(String mobile) throws Exception {
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        phone.tap("llyt_mobileNumber", 0);
        phone.waitFor(1000);
        return phone;
    }

    @Test
    public void aCodeSentToTheNewPhoneChangesIt() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700103, "换号甲", "23-23_217");
        Phone phone = openUpdateTel(mobile);
        assertEquals(UpdateTelAty.class, phone.top().getClass());
        // Masking keeps characters 0-2 and from index 7 on: 12345678901 shows as 123****8901.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(phone, "tv_old_tel"));
        String newPhone = PcTestSupport.newPhone();
        phone.type("et_register_tel", newPhone);
        phone.tap("tv_register_c_verification", 0);
        phone.waitFor(1000);
        // The code is read like a registration code, with type 1.
        phone.type("et_verification", PcTestSupport.smsCode(newPhone, 1));
        phone.tap("btn_submit", 0);
        phone.waitFor(1500);

        assertEquals("修改手机号成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(UserCInformationAty.class, phone.top().getClass());
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), text(phone, "txt_mobileNumber"));
        assertEquals(newPhone, MainApplication.getUserInfo().getMobilePhone());
        // user() throws if no row has the new number, so this also proves the backend moved it.
        assertEquals(newPhone, PersonalInfoTestSupport.user(newPhone).get("mobilePhone").getAsString());
    }

    @Test
    public void badInputAWrongCodeAndATakenPhoneChangeNothing() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700103, "换号乙", "23-23_217");
        // A second user makes this number taken.
        String taken = PersonalInfoTestSupport.registerUser(700103, "占号", "23-23_217");
        Phone phone = openUpdateTel(mobile);
        // Eleven digits yet refused, so the check is stricter than the length alone.
        phone.type("et_register_tel", "12345678901");
        phone.tap("btn_submit", 0);
        phone.settle(300);
        assertEquals("手机号码输入有误（手机号码为11位数字）", ShadowToast.getTextOfLatestToast());

        phone.type("et_register_tel", taken);                // the code button says the number is taken
        phone.tap("tv_register_c_verification", 0);
        phone.waitFor(1000);
        assertEquals("手机号码已经存在", ShadowToast.getTextOfLatestToast());
        String newPhone = PcTestSupport.newPhone();
        phone.type("et_register_tel", newPhone);
        // Three characters with a letter, so the code format check refuses it.
        phone.type("et_verification", "12a");
        phone.tap("btn_submit", 0);
        phone.settle(300);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码输入有误"));

        phone.tap("tv_register_c_verification", 0);
        phone.waitFor(1000);
        String code = PcTestSupport.smsCode(newPhone, 1);
        // Picks a code sure to differ from the one sent: 1111 if the real code is 0000, otherwise
        // 0000.
        phone.type("et_verification", code.equals("0000") ? "1111" : "0000");
        phone.tap("btn_submit", 0);
        phone.waitFor(1500);
        assertEquals("修改手机号失败，请重试!", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the user on this screen.
        assertEquals(UpdateTelAty.class, phone.top().getClass());

        // Both the app and the backend still hold the old number.
        assertEquals(mobile, MainApplication.getUserInfo().getMobilePhone());
        assertEquals(mobile, PersonalInfoTestSupport.user(mobile).get("mobilePhone").getAsString());
    }
}
