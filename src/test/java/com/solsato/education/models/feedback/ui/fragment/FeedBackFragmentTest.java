/*
 * Sends feedback as user 10002 twice, once from sidebar module 6 and once from the person center
 * page. For each send, the test counts the backend's stored rows for that user before and after.
 * Only the difference is checked, so rows left by earlier runs do not matter. The module path must
 * refuse an empty text with a toast, store the text together with its type, email and device data,
 * and return to the home fragment.
 */
package com.solsato.education.models.feedback.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.activity.FeedBackAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest {

    @Test
    public void feedbackFromItsModuleAndFromThePersonCenterIsStoredWithItsUserAndAnEmptyTextIsRefused() throws Exception {
        // The user is saved directly as the logged-in user, so the feedback is sent as 10002.
        UserInfo user = new UserInfo();
        user.setUserInfoId(10002);
        MainApplication.saveUserInfo(user);
        int before = BackendData.rows("feedback", "userInfoId", 10002).size();
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        phone.item("modulelist", "6");
        phone.waitFor(1000);
        phone.tap("feedbackContentBtn", 0);
        // An empty text is refused before any request, with this toast.
        assertEquals("反馈内容不能为空哦~", ShadowToast.getTextOfLatestToast());

        phone.tap("radio_button_two", 0);
        phone.type("feedbackContentEdt", "希望增加提醒");
        phone.type("feedbackEmailEdt", "a@b.cn");
        phone.tap("feedbackContentBtn", 0);
        phone.waitFor(1500);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After a send, the home fragment is the one visible.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home).isVisible());
        List<JsonObject> sent = BackendData.rows("feedback", "userInfoId", 10002);
        assertEquals(before + 1, sent.size());
        // Stored content is the chosen type's label, then the text, the email, Build.MODEL and
        // Build.VERSION.RELEASE, joined with no separators.
        assertEquals(main.getString(R.string.feedbackContentTypeTxt2) + "希望增加提醒a@b.cn" + Build.MODEL + Build.VERSION.RELEASE,
                sent.get(sent.size() - 1).get("content").getAsString());

        // the same page from the person center
        phone.back();
        phone.item("modulelist", "0");
        phone.waitFor(1000);
        phone.tap("llyt_feedback", 0);
        phone.settle(1000);
        // The person center must open FeedBackAty itself, not a subclass.
        assertEquals(FeedBackAty.class, phone.top().getClass());
        phone.type("feedbackContentEdt", "界面清楚");
        phone.tap("feedbackContentBtn", 0);
        phone.waitFor(1500);
        // Sending from FeedBackAty closes it, leaving MainActivity on top.
        assertEquals(main, phone.top());
        sent = BackendData.rows("feedback", "userInfoId", 10002);
        assertEquals(before + 2, sent.size());
        // The person-center path stores content holding a feedBackContent JSON key, unlike the
        // module path.
        assertTrue(sent.get(sent.size() - 1).get("content").getAsString().contains("\"feedBackContent\""));
    }
}
