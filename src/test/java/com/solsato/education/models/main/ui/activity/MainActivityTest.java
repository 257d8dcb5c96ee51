package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] CONTAINERS = {R.id.personcenter, R.id.home, R.id.financial_products,
            R.id.ordermanagment, R.id.conversation, R.id.helper, R.id.feedback};

    private static boolean shown(MainActivity main, int module) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(CONTAINERS[module]);
        return f != null && f.isVisible();
    }

    private static int dot(MainActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.modulelist);
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.red_point_iv).getVisibility();
    }

    @Test
    public void startsFromTheLauncherAndOpensEachModuleFromTheSidebar() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        for (int module : new int[]{0, 2, 3, 4, 5, 6, 1}) {
            if (!main.getSlidingMenu().isMenuShowing()) {
                phone.back();
                phone.settle(1000);
            }
            phone.item("modulelist", String.valueOf(module));
            phone.waitFor(1000);
            assertEquals(main, phone.top());
            assertTrue("module " + module, shown(main, module));
            assertFalse("module " + module, main.getSlidingMenu().isMenuShowing());
        }
    }

    @Test
    public void redDotsModulesAndNoticesFollowBroadcastsAndNewIntents() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        main.sendBroadcast(new Intent(MainActivity.ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER)
                .putExtra(MainActivity.EXTRA_RED_POINTER_INDEX, 3));
        main.sendBroadcast(new Intent(MainActivity.ACTION_CONVERSATION_RED_POINTER_RECEIVER)
                .putExtra(MainActivity.EXTRA_RED_POINTER_INDEX, 4));
        phone.settle(1000);
        assertEquals(View.VISIBLE, dot(main, 3));
        assertEquals(View.VISIBLE, dot(main, 4));
        main.sendBroadcast(new Intent(MainActivity.ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER)
                .putExtra(MainActivity.EXTRA_RED_POINTER_INDEX, 3));
        phone.settle(1000);
        assertEquals(View.GONE, dot(main, 3));
        phone.item("modulelist", "4");   // opening the module clears its dot
        phone.waitFor(1000);
        assertTrue(shown(main, 4));
        assertEquals(View.GONE, dot(main, 4));

        main.sendBroadcast(new Intent(MainActivity.ACTION_CHANGE_MODULE).putExtra(main.getString(R.string.data), 2));
        phone.waitFor(1000);
        assertTrue(shown(main, 2));
        main.startActivity(new Intent(main, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(MainActivity.EXTRA_NOTIFICATION_TO_ORDER_MANAGEMENT, 0));
        phone.waitFor(1000);
        assertEquals(main, phone.top());
        assertTrue(shown(main, 3));

        ArrayList<NoticeModel> notices = new ArrayList<>();
        NoticeModel notice = new NoticeModel();
        notice.setOrderChangeStatus(NoticeModel.ORDER_MATCH_STATUS_FINDRESULT);
        notice.setNoticeContent("撮合成功");
        notices.add(notice);
        main.sendBroadcast(new Intent(MainActivity.ACTION_SHOW_NOTICEDIALOG).putExtra("im_notice_bundle", notices));
        phone.settle(500);
        assertTrue(main.noticeDialog.isShowing());
        phone.waitFor(3500);
        assertFalse(main.noticeDialog.isShowing());
    }

    @Test
    public void startWithAStoredUserRecordsTheLoginAndStoresTheBlacklist() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserInfoId(10001);
        user.setUserIdentityId(700101);
        MainApplication.saveUserInfo(user);
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(1000);

        JsonObject stored = BackendData.rows("users", "userInfoId", 10001).get(0);
        assertTrue(stored.get("lastLoadingTime").getAsString().compareTo(before) >= 0);
        // ImManager reads the lists as "|id|id|" strings (empty when there are none).
        assertNotNull(main.getSharedPreferences("Config", Context.MODE_PRIVATE).getString("meToWhoBlack", null));
        assertNotNull(main.getSharedPreferences("Config", Context.MODE_PRIVATE).getString("whoToMeBlack", null));
    }

    @Test
    public void backOpensTheSidebarThenExitsOnASecondPressWithinFiveSeconds() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        phone.item("modulelist", "5");
        phone.waitFor(1000);
        phone.back();
        phone.settle(500);
        assertTrue(main.getSlidingMenu().isMenuShowing());

        phone.back();
        phone.settle(500);
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        phone.waitFor(5500);   // the window has passed: the next press asks again
        phone.back();
        phone.settle(500);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        phone.back();
        phone.settle(500);
        assertTrue(main.isExiting);
        assertTrue(main.isFinishing());
    }

    @Test
    public void identityChooserLeadsToRegistrationOrToTheOrderForm() {
        Phone phone = new Phone(System.out);
        MainActivity main = (MainActivity) phone.launch();
        phone.waitFor(2000);
        phone.item("modulelist", "0");
        phone.waitFor(1000);
        phone.back();
        phone.item("modulelist", "1");
        phone.waitFor(1000);
        phone.tap("order_btn", 0);                      // nobody logged in: who is ordering?
        assertFalse(phone.find("btn_regist", 0).isEnabled());
        phone.tap("financial", 0);
        assertTrue(phone.find("btn_regist", 0).isEnabled());
        assertEquals(View.GONE, phone.find("btn_regist", 0).getRootView().findViewById(R.id.btn_try).getVisibility());
        phone.tap("btn_regist", 0);
        phone.waitFor(1000);
        assertEquals(700101, MainApplication.getUserInfo().getUserIdentityId());
        assertTrue(shown(main, 0));                     // registration and login are in the person center

        phone.back();
        phone.item("modulelist", "1");
        phone.waitFor(1000);
        phone.tap("order_btn", 0);                      // financial without a phone number: asked again
        assertTrue(((CheckBox) phone.find("cb_financial", 0)).isChecked());
        phone.tap("person", 0);
        phone.tap("btn_try", 0);
        phone.waitFor(1000);
        assertEquals(700103, MainApplication.getUserInfo().getUserIdentityId());
        assertEquals(OrderConfirmedAty.class, phone.top().getClass());
    }
}
