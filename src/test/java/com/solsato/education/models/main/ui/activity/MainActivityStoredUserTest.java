/*
 * Checks a launch with a stored user. The backend must record the login time, and the app must
 * store the user's two black lists in the "Config" preferences. The expected lists are rebuilt
 * from the backend's contactRelations rows.
 */
package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStoredUserTest {

    @Test
    public void startWithAStoredUserRecordsTheLoginAndStoresTheBlacklist() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserInfoId(10001);
        user.setUserIdentityId(700101);
        MainApplication.saveUserInfo(user);
        // The time is taken before launch in "yyyy-MM-dd HH:mm:ss". In that format, string order
        // equals time order, so compareTo >= 0 below means the login was recorded at or after this
        // moment.
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(1000);

        JsonObject stored = BackendData.rows("users", "userInfoId", 10001).get(0);
        assertTrue(stored.get("lastLoadingTime").getAsString().compareTo(before) >= 0);
        // The backend's black marks of this user, as the "|id|id|" lists ImManager reads ("" when there are none).
        SharedPreferences config = main.getSharedPreferences("Config", Context.MODE_PRIVATE);
        assertEquals(blackList("userInfoId", "taUserInfoId"), config.getString("meToWhoBlack", null));
        assertEquals(blackList("taUserInfoId", "userInfoId"), config.getString("whoToMeBlack", null));
    }

    /**
     * Builds the expected list from contactRelations rows where the `who` column is 10001, keeping
     * only those with type 1. The `|` is added only before the first id, and one more after every
     * id. For example, ids 5 and 7 give "|5|7|", and no marks give "".
     */
    private static String blackList(String who, String whom) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (JsonObject mark : BackendData.rows("contactRelations", who, 10001)) {
            if (mark.get("type").getAsInt() == 1) {
                ids.append(ids.length() == 0 ? "|" : "").append(mark.get(whom).getAsString()).append('|');
            }
        }
        return ids.toString();
    }
}
