/*
 * Drives the order notices of the app's user 10001 from a match to the read mark. Two bills with
 * the same fresh deadline are posted, one per user, and the push 10002 receives gives the
 * orderFindResultId that the app's notices must share. The test opens the popup dialog and follows
 * it to the notice list, posts 10002's acceptance and waits for it to show, then scrolls and taps
 * the footer until no pages are left. Finally it leaves the list and checks on the server, through
 * 10001's other device, that the unread count is zero.
 */
package com.solsato.education.models.conversation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;
import com.solsato.education.models.conversation.ui.notice.NoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * Order notices for the app's user 10001 (a financial planner): a match found with 10002's bill pops up the
 * notice dialog, which opens the notice list; a notice arriving there (10002 accepted) shows at once; older notices
 * come from the server page by page; leaving marks them read on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class NoticeActivityTest {

    /**
     * Builds a bill request: userInfo names the poster, and the order has fixed fields and one
     * city "1", with deadline, amounts and rate given by the caller.
     */
    private static JsonObject bill(int user, int identity, int deadline, int starting, int total, String rate) {
        JsonObject order = new JsonObject();
        order.addProperty("expectRate", rate);
        order.addProperty("isEntourage", 0);
        order.addProperty("isAnonymousOrder", 0);
        order.addProperty("startingMoney", starting);
        order.addProperty("totalMoney", total);
        order.addProperty("validDay", 7);
        order.addProperty("incomeType", 1);
        order.addProperty("deadline", deadline);
        JsonArray cities = new JsonArray();
        cities.add("1");
        order.add("orderCities", cities);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userInfoId", user);
        userInfo.addProperty("userIdentityId", identity);
        JsonObject r = new JsonObject();
        r.add("userInfo", userInfo);
        r.add("order", order);
        return r;
    }

    @Test
    public void popsUpListsAndPagesOrderNotices() throws Exception {
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        try (Peer other = new Peer("10002", "mobile"); Peer device = new Peer("10001", "pc")) {
            // Seconds modulo 100000 plus 1000 gives a value from 1000 to 100999; for example,
            // 123456789 s gives 56789 + 1000 = 57789. Both bills share this value.
            int deadline = 1000 + (int) (System.currentTimeMillis() / 1000 % 100000); // matches no other bill
            ImTestSupport.post(R.string.Url_OrderConfirmedAty_SendOrder, bill(10001, 700101, deadline, 100, 1000, "5.0"));
            // The second bill is posted after 10001's bill, so the match is found with 10001's
            // bill already on the server.
            ImTestSupport.post(R.string.Url_OrderConfirmedAty_SendOrder, bill(10002, 700103, deadline, 0, 500, "4.0"));
            // The match push to 10002 carries the orderFindResultId that links both sides of the
            // match.
            JsonObject theirs = other.await(1, 201, 5000).getAsJsonArray("body").get(0).getAsJsonObject();
            phone.waitFor(1000);
            // The latest dialog Robolectric recorded must be the notice popup raised by the match.
            NoticeDialog popup = (NoticeDialog) ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            TextView text = (TextView) popup.findViewById(R.id.notice_tv);
            assertTrue(text.getText().toString().contains("撮合成功"));
            ((View) text.getParent()).performClick();
            phone.waitFor(1500);
            assertTrue(phone.top() instanceof NoticeActivity);
            ListView list = (ListView) phone.find("notice_lv", 0);
            NoticeModel first = (NoticeModel) list.getAdapter().getItem(0);
            assertEquals("700303", first.getOrderChangeStatus());
            // The first notice in the list must belong to this test's match and not to an older
            // one.
            assertEquals(theirs.get("orderFindResultId").getAsLong(), first.getOrderFindResultId());

            JsonObject accept = new JsonObject();
            accept.addProperty("userInfoId", 10002);
            accept.addProperty("orderFindResultId", theirs.get("orderFindResultId").getAsLong());
            accept.addProperty("type", 1);
            // Posting the acceptance as 10002 is what must raise a new notice in the open list.
            ImTestSupport.post(R.string.Url_orderManagement_handleOrder, accept);
            phone.waitFor(1500);
            List<String> statuses = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The adapter can hold rows that are not NoticeModel, and those are skipped.
                if (list.getAdapter().getItem(i) instanceof NoticeModel) {
                    statuses.add(((NoticeModel) list.getAdapter().getItem(i)).getOrderChangeStatus());
                }
            }
            // The collected statuses are the failure message, so a miss shows what did arrive.
            assertTrue(statuses.toString(), statuses.contains("700301"));

            int pages = 0;
            TextView more;
            do {
                // Scrolling to the last row brings the footer into view, because it has to be
                // visible before it can be read or tapped.
                list.setSelection(list.getCount() - 1); // the user scrolls down to the footer
                phone.settle(300);
                more = (TextView) phone.find("order_notice_more_tv", 0);
                if (more.getText().toString().equals("已到最后")) {
                    break;
                }
                phone.tap("order_notice_more_ll", 0);
                phone.waitFor(600);
                pages++;
            } while (pages < 200);
            assertEquals("已到最后", more.getText().toString());
            assertTrue(pages >= 1);

            phone.back();
            phone.waitFor(1500);
            // The count comes from 10001's other device, so it reflects the server and not the
            // app's local state.
            JsonObject unread = device.pullUnread("201");
            assertNotNull(unread);
            assertEquals(0, unread.getAsJsonArray("body").get(0).getAsJsonObject().get("count").getAsInt());
        }
    }
}
