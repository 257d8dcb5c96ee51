/*
 * Checks the home screen's notification ticker against a live backend. A stored user is signed in
 * and the test waits for the IM login, so pushes can reach the app. Two fresh backend users are
 * then made to strike a deal, and the first feed message must become that deal. After one 10 s
 * cycle, the first ViewSwitcher must show a different feed message.
 */
package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.home.network.respmodel.NotificationMsg;
import com.solsato.education.models.orderManagement.OrderParties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;

/** The notification ticker cycles the backend's deal feed, and fetches it again when the backend pushes 301. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTickerTest {

    /**
     * The message the first line was last given. (Under the test host's ViewSwitcher, getNextView is always the
     * second child, so the message is looked up there rather than on the child shown.)
     */
    private static String shown(Phone phone) {
        ViewSwitcher line = (ViewSwitcher) phone.find("viewSwitcher1", 0);
        // Both children's texts are joined, so the result changes whichever child last received a
        // message.
        return ((TextView) line.getChildAt(0)).getText().toString() + ((TextView) line.getChildAt(1)).getText();
    }

    private static List<String> feed(HomeFragment home) {
        List<String> feed = new ArrayList<>();
        for (NotificationMsg m : home.nRespModel.getMessages()) {
            feed.add(m.getContent());
        }
        return feed;
    }

    @Test
    public void cyclesTheDealFeedAndFetchesItAgainWhenADealIsMade() {
        HomeScreen.signIn(10002, 700103, "13800000002");
        Phone phone = new Phone(System.out);
        HomeFragment home = HomeScreen.start(phone, true);
        // This waits up to 50 × 200 ms = 10 s for the IM connection. The 301 push only reaches an
        // app that is logged in.
        for (int i = 0; i < 50 && !ImManager.loggedIn; i++) {
            phone.waitFor(200);
        }
        // Two other users' orders become a deal: the backend pushes 301 and the ticker leads with it.
        int money = OrderParties.freshMoney();
        // A money amount no other test uses means the backend can pair these two bills only with
        // each other. That amount also identifies the deal in the feed.
        OrderParties.Party financial = OrderParties.newUser(OrderParties.FINANCIAL,
                OrderParties.order(OrderParties.FINANCIAL, money, "4.10"));
        // The financial bill asks 4.10 and the person's bill 4.00. The feed message is expected to
        // carry the financial rate, 4.10%.
        OrderParties.Party person = OrderParties.newUser(OrderParties.PERSON, OrderParties.order(OrderParties.PERSON, money, "4.00"));
        OrderParties.deal(financial, person);
        // This polls for up to 10 s until the first feed message contains the amount with spaces
        // on both sides. The spaces stop a longer number that merely contains it from matching.
        for (int i = 0; i < 50 && !home.nRespModel.getMessages().get(0).getContent().contains(" " + money + "万 "); i++) {
            phone.waitFor(200);
        }
        assertTrue(home.nRespModel.getMessages().get(0).getContent(),
                home.nRespModel.getMessages().get(0).getContent().matches("\\d\\d:\\d\\d:\\d\\d 保本固定 4.10% " + money + "万 .+与.+"));

        // The two lines take the feed's messages in turn, every 10 s.
        String before = shown(phone);
        // The wait of 10.5 s is just past one 10 s rotation, so exactly one switch is expected.
        phone.waitFor(10500);
        String after = shown(phone);
        assertNotEquals(before, after);
        assertTrue(after, feed(home).contains(after));
    }
}
