/*
 * Checks that the statistics screen shows the four order counters as the backend holds them, not
 * values saved in MainApplication earlier. The test writes stale counters into the saved user
 * info, opens the screen and asks the backend itself for the user's record through my_info, then
 * compares each label with it. It also checks that the maximum is the backend's 5 and that the
 * user id and the login survive.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** The statistics screen loads the user's four counters from the backend (and keeps the user logged in). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsAtyTest {

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    @Test
    public void showsTheCountersTheBackendHolds() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700103, "统计甲", "23-23_217");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        long id = MainApplication.getUserInfo().getUserInfoId();
        // The values 7, 8, 9 and 6 differ from the backend's, so a label that kept them would fail
        // below.
        UserInfo stale = MainApplication.getUserInfo();      // counters kept since an older login
        stale.setOneselfConfirmOrderNum(7);
        stale.setOthersConfirmOrderNum(8);
        stale.setMaxOrderNum(9);
        stale.setCuoheOrderNum(6);
        MainApplication.saveUserInfo(stale);
        phone.tap("llyt_statistics", 0);
        phone.waitFor(1500);

        assertEquals(StatisticsAty.class, phone.top().getClass());
        // The content is a JSON string that is parsed again as an object; userInfoId goes into the
        // body as a bare number.
        JsonObject record = JsonParser.parseString(PersonalInfoTestSupport.post("/api/user/my_info",
                "{\"userInfoId\":" + id + "}")).getAsJsonObject();
        assertEquals(record.get("oneselfConfirmOrderNum").getAsString(), text(phone, "finished"));
        assertEquals(record.get("othersConfirmOrderNum").getAsString(), text(phone, "dealed"));
        assertEquals(record.get("maxOrderNum").getAsString(), text(phone, "limit"));
        assertEquals(record.get("cuoheOrderNum").getAsString(), text(phone, "matching"));
        // Pins the limit to 5, which also differs from the stale 9.
        assertEquals("5", text(phone, "limit"));
        assertEquals(id, MainApplication.getUserInfo().getUserInfoId());
        // The saved user info now holds the backend's counters in place of the stale ones.
        assertEquals(5, MainApplication.getUserInfo().getMaxOrderNum());
        phone.back();
        phone.waitFor(500);
        phone.find("llyt_userinfo", 0);                       // still logged in
    }
}
