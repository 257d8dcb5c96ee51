/*
 * Logs in through the person center's login form on a Phone with the codes the test backend sends,
 * then checks the cached UserInfo, the stored row, the IM client and the messages for bad input.
 * openLogin opens the form, login types a code and taps login, and toast reads the latest toast.
 * The tests use the seeded users 13800000001, with id 10001, and 13800000002.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.conversation.im.ImClient;
import com.solsato.education.models.personalcenter.PcTestSupport;
import com.solsato.education.models.personalcenter.ui.activity.RegisterOrLoginAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Before
    public void setUp() throws Exception {
        PcTestSupport.freshProcess();
    }

    private static Phone openLogin() {
        Phone phone = new Phone(System.out);
        PcTestSupport.openPersonCenter(phone);
        phone.tap("btn_login", 0);
        phone.waitFor(1000);
        return phone;
    }

    private static void login(Phone phone, String code) {
        phone.type("et_verification", code);
        phone.tap("btn_login", 0);
        phone.waitFor(1500);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logsInWithTheCodeTheBackendSentAndShowsTheUser() throws Exception {
        // A row without lastLoadingTime gives "", and any stored time compares greater than that
        // in the check below.
        String before = BackendData.rows("users", "userInfoId", 10001).get(0).has("lastLoadingTime")
                ? BackendData.rows("users", "userInfoId", 10001).get(0).get("lastLoadingTime").getAsString() : "";
        Phone phone = openLogin();
        phone.type("et_tel", "13800000001");
        phone.tap("tv_getverification", 0);
        phone.waitFor(500);
        login(phone, PcTestSupport.smsCode("13800000001", 2));

        UserInfo user = MainApplication.getUserInfo();
        assertEquals(10001, user.getUserInfoId());
        assertEquals(700101, user.getUserIdentityId());
        assertEquals("13800000001", user.getMobilePhone());
        assertEquals(5, user.getMaxOrderNum());
        // The cached user keeps the previous login's time while the backend row gets a newer one;
        // the string comparison relies on the stored format sorting in time order.
        assertEquals(before, user.getLastLoadingTime());           // the previous login's time
        JsonObject stored = BackendData.rows("users", "userInfoId", 10001).get(0);
        assertTrue(stored.get("lastLoadingTime").getAsString().compareTo(before) > 0);
        assertTrue(ImClient.instance != null && ImClient.instance.isConnected());
        assertFalse(phone.top() instanceof RegisterOrLoginAty);

        phone.back();                                               // home's help closes
        phone.back();                                               // the sidebar
        phone.settle(1000);
        // Opens the first row of modulelist, whose screen shows the name the backend holds for
        // this user.
        phone.item("modulelist", "0");
        phone.waitFor(1000);
        assertEquals("张三", ((TextView) phone.find("txt_name", 0)).getText().toString());
    }

    @Test
    public void aBadPhoneAnEmptyCodeAWrongAndAStaleCodeEachShowTheirMessage() throws Exception {
        Phone phone = openLogin();
        String phoneError = RuntimeEnvironment.getApplication().getString(R.string.PersonCenter_Register_Mobile_Error);
        phone.type("et_tel", "1234567");
        phone.tap("tv_getverification", 0);
        phone.settle(300);
        assertTrue(toast().startsWith(phoneError));
        // A well-formed number with no user is refused by the backend when a code is requested.
        phone.type("et_tel", "13912345670");                      // nobody's phone
        phone.tap("tv_getverification", 0);
        phone.waitFor(500);
        assertEquals("该手机号码尚未注册", toast());

        phone.type("et_tel", "13800000002");
        // An empty code fails the local check before any request is made.
        login(phone, "");
        assertTrue(toast().startsWith(RuntimeEnvironment.getApplication().getString(R.string.PersonCenter_Register_VCode_Error)));
        phone.tap("tv_getverification", 0);
        phone.waitFor(500);
        String first = PcTestSupport.smsCode("13800000002", 2);
        // Advances the main looper's clock by 121 seconds without waiting, so the button can
        // request a second code.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));   // the countdown is over
        phone.tap("tv_getverification", 0);
        phone.waitFor(500);
        String second = PcTestSupport.smsCode("13800000002", 2);
        // If the backend happened to send the same code twice, first would still be valid, so a
        // different value is sent and the message is 验证码错误; otherwise first is stale and the
        // expired message shows.
        login(phone, first.equals(second) ? String.valueOf((Integer.parseInt(first) + 1) % 10000) : first);
        assertEquals(first.equals(second) ? "验证码错误" : "验证码已失效，请重新获取", toast());
        // The current code plus one, wrapped to four digits, never matches it: 0999 gives 1000 and
        // 9999 gives 0000.
        login(phone, String.format("%04d", (Integer.parseInt(second) + 1) % 10000));
        assertEquals("验证码错误", toast());
        assertTrue(phone.top() instanceof RegisterOrLoginAty);
        // After all these refusals the login form is still showing and no user is logged in.
        assertTrue(MainApplication.getUserInfo().getUserInfoId() <= 0);
    }
}
