/*
 * Tests logging out from the personal info screen as a newly registered user. The first test
 * checks that IM is authenticated and that two sidebar red dots show, then quits and checks that
 * the user info is reset to its logged-out values, IM is no longer authenticated and the dots are
 * gone. The second edits the signature without saving the profile, quits, accepts the prompt to
 * save, and checks that the backend got the signature. dot reads a modulelist row's red point by
 * adapter position.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.im.ImClient;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** Logging out (logoutAndClearData) from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class BasePersonalInfoActivityTest {

    /**
     * getChildAt counts only visible children, so the adapter position is shifted by the first
     * visible one: row 3 with first visible 1 is child 2. The row must be on screen, or getChildAt
     * returns null.
     */
    private static int dot(MainActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.modulelist);
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.red_point_iv).getVisibility();
    }

    @Test
    public void logoutClearsTheUserClosesImAndTheRedDots() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700103, "退出甲", "23-23_217");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        MainActivity main = (MainActivity) phone.top();
        // The wait gives the IM connection time to log in.
        phone.waitFor(2000);
        // Checked first, so that the later check proves logout closed the connection.
        assertTrue(ImClient.connection != null && ImClient.connection.isAuthenticated());
        // The extra index picks the row that gets a dot; 3 and 4 are the rows checked below.
        main.sendBroadcast(new Intent(MainActivity.ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER)
                .putExtra(MainActivity.EXTRA_RED_POINTER_INDEX, 3));
        main.sendBroadcast(new Intent(MainActivity.ACTION_CONVERSATION_RED_POINTER_RECEIVER)
                .putExtra(MainActivity.EXTRA_RED_POINTER_INDEX, 4));
        phone.tap("titleLayoutMenuBtn", 0);                  // the sidebar shows them
        phone.settle(500);
        assertEquals(View.VISIBLE, dot(main, 3));
        assertEquals(View.VISIBLE, dot(main, 4));
        phone.back();
        phone.settle(500);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        phone.tap("btn_quit", 0);
        phone.waitFor(2000);

        // The same MainActivity instance is on top afterwards, not a new one.
        assertEquals(main, phone.top());
        phone.find("llyt_selection", 0);                     // login and register again
        // -1 and an empty phone are the logged-out values of the user info.
        assertEquals(-1, MainApplication.getUserInfo().getUserInfoId());
        assertEquals("", MainApplication.getUserInfo().getMobilePhone());
        // Either no connection or an unauthenticated one counts as closed.
        assertTrue(ImClient.connection == null || !ImClient.connection.isAuthenticated());
        phone.tap("titleLayoutMenuBtn", 0);
        phone.settle(500);
        assertEquals(View.GONE, dot(main, 3));
        assertEquals(View.GONE, dot(main, 4));
    }

    @Test
    public void logoutWithUnsavedChangesSavesThemFirstWhenAsked() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700103, "退出乙", "23-23_217");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        phone.tap("llyt_moreInfo", 0);
        phone.waitFor(500);
        phone.type("input", "走之前保存");
        // This saves only the input screen; the profile still holds an unsaved change, which is
        // what makes btn_quit ask.
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(500);
        phone.tap("btn_quit", 0);
        phone.settle(500);
        // Choosing to save runs the save before the logout.
        phone.tap("yes_save_data", 0);
        phone.waitFor(2000);

        // The signature in the backend row proves the save reached the backend before the user was
        // logged out.
        assertEquals("走之前保存", PersonalInfoTestSupport.user(mobile).get("signature").getAsString());
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.find("llyt_selection", 0);
        assertEquals(-1, MainApplication.getUserInfo().getUserInfoId());
    }
}
