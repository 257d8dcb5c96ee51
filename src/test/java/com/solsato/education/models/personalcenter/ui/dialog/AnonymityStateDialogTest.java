/*
 * Opens the anonymity preview from txt_anonymous for a financial user and a personal user, and
 * checks the organisation type or identity, the last login, the deal count and the region it
 * shows. The organisation type follows organCode; for Beijing only the city is shown, while a
 * Hebei user also gets the province.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** The anonymity preview shows what others see of the user. */
@RunWith(RobolectricTestRunner.class)
public class AnonymityStateDialogTest {

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    @Test
    public void aFinancialUserInBeijingShowsTheOrgTypeTheCityAndTheLastLogin() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700101, "匿名甲", "100-100_999");
        long id = PersonalInfoTestSupport.user(mobile).get("userInfoId").getAsLong();
        // organCode 2_26 is the group of 中国工商银行 and 中国银行 in the other tests, and the preview shows
        // it as the Bank_1 org type.
        PersonalInfoTestSupport.post("/api/user/update_info", "{\"userInfoId\":" + id + ",\"organCode\":\"2_26\"}");
        // Read before this login, so the preview is expected to show the previous login time, not
        // the new one.
        String lastLogin = PersonalInfoTestSupport.user(mobile).get("lastLoadingTime").getAsString();
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("txt_anonymous", 0);
        phone.settle(500);

        assertEquals(phone.top().getString(R.string.OrderConfirmedAty_OrgTypes_Bank_1), text(phone, "tv_jigouleixing"));
        assertEquals("上次上线时间：" + lastLogin, text(phone, "tv_shangcishangxiantime"));
        assertEquals("0笔", text(phone, "tv_wanchengxinxicuohe"));
        assertEquals("北京市", text(phone, "tv_shi"));
        assertEquals(View.GONE, phone.topWindow().findViewById(R.id.tv_sheng).getVisibility());
        phone.tap("personalcenterDialogTitleCloseBtn", 0);
        phone.settle(300);
        // find on llyt_userinfo checks that closing the dialog returns to the screen underneath.
        phone.find("llyt_userinfo", 0);
    }

    @Test
    public void aPersonalUserShowsTheProvinceToo() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700103, "匿名乙", "23-23_217");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("txt_anonymous", 0);
        phone.settle(500);
        assertEquals("高净值人士", text(phone, "tv_jigouleixing"));
        // The preview adds 省 and 市 to the names, where the information screen shows 河北 石家庄.
        assertEquals("河北省", text(phone, "tv_sheng"));
        assertEquals("石家庄市", text(phone, "tv_shi"));
    }
}
