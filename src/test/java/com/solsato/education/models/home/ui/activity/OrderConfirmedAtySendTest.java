/*
 * Sends two orders and follows them into order management. The first goes out with no known user:
 * the backend creates one, and the app stores its id and a made-up real name. The app shows the
 * order number, then switches the main activity to the order module, where billShown is polled
 * until that number appears. The second order is opened from the home module. It must get a
 * different order number under the same user id, and the main activity must end on top.
 */
package com.solsato.education.models.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.home.ui.fragment.HomeScreen;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.phone.Phone;

/** Sending an order: as a new device user (the backend makes the user), then as that user; it shows in order management. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmedAtySendTest {

    /**
     * Reads the bill number inside the order management module; null means the view is not there
     * yet, which the polling loop counts as not shown.
     */
    private static String billShown(MainActivity main) {
        TextView bill = (TextView) main.findViewById(R.id.ordermanagment).findViewById(R.id.orderManagementBillNumber);
        return bill == null ? null : bill.getText().toString();
    }

    @Test
    public void sendsAsANewDeviceUserThenAsThatUser() {
        // This user has turned the help guide off.
        RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE).edit()
                .putBoolean("UserInfo_IsHide", true).commit();
        Phone phone = new Phone(System.out);
        OrderForm.open(phone, true);
        phone.tap("cb_agreement", 0);
        phone.tap("btn_send", 0);
        // A new user's IM account is made first.
        HomeScreen.waitForView(phone, "msg1");
        String first = HomeScreen.text(phone, "msg1");
        // The order number is exactly 14 digits after the label.
        assertTrue(first, first.matches("订单号：\\d{14}"));
        int userInfoId = MainApplication.getUserInfo().getUserInfoId();
        assertTrue(userInfoId > 0);
        // The real name is 用户 followed by the id; for example, id 42 gives 用户42.
        assertEquals("用户" + userInfoId, MainApplication.getUserInfo().getRealName());
        phone.waitFor(2500);
        MainActivity main = (MainActivity) phone.top();
        // The main activity's static moduleIdx must be 3 once it has switched modules.
        assertEquals(3, MainActivity.moduleIdx);
        String orderNum = first.substring("订单号：".length());
        // Polls up to 25 times at 200 ms, about five seconds, because the list may fill after the
        // switch.
        for (int i = 0; i < 25 && !orderNum.equals(billShown(main)); i++) {
            phone.waitFor(200);
        }
        assertEquals(orderNum, billShown(main));

        // Known now: the next order goes out under that user.
        phone.back();
        phone.settle(1000);
        phone.item("modulelist", "1");
        phone.settle(1000);
        phone.tap("order_btn", 0);
        phone.settle(1000);
        assertTrue(phone.top() instanceof OrderConfirmedAty);
        phone.tap("cb_agreement", 0);
        phone.tap("btn_send", 0);
        phone.settle(1000);
        // A different number shows that a second order was made, not that the first was shown
        // again.
        assertNotEquals(first, HomeScreen.text(phone, "msg1"));
        assertEquals(userInfoId, MainApplication.getUserInfo().getUserInfoId());
        phone.waitFor(2500);
        assertEquals(main, phone.top());
    }
}
