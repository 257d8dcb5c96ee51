/*
 * Checks how MainActivity reacts to broadcasts and to a new intent. Red-dot broadcasts carry a
 * sidebar row index, and the off broadcast or opening that module clears the dot.
 * ACTION_CHANGE_MODULE switches modules, and an intent with CLEAR_TOP and SINGLE_TOP flags reaches
 * the running activity and opens order management. A notice broadcast shows a dialog that closes
 * by itself.
 */
package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActionReceiverTest {

    /**
     * Each module's fragment container, indexed by its row in the sidebar module list. For
     * example, 3 is order management and 4 is conversation.
     */
    private static final int[] CONTAINERS = {R.id.personcenter, R.id.home, R.id.financial_products,
            R.id.ordermanagment, R.id.conversation, R.id.helper, R.id.feedback};

    private static boolean shown(MainActivity main, int module) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(CONTAINERS[module]);
        return f != null && f.isVisible();
    }

    private static int dot(MainActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.modulelist);
        // ListView children cover only the visible rows. The row is therefore shifted by the first
        // visible position to find its child view.
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.red_point_iv).getVisibility();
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

        // The module index travels under the key given by the R.string.data string, not under a
        // constant.
        main.sendBroadcast(new Intent(MainActivity.ACTION_CHANGE_MODULE).putExtra(main.getString(R.string.data), 2));
        phone.waitFor(1000);
        assertTrue(shown(main, 2));
        // With CLEAR_TOP and SINGLE_TOP, Android delivers the intent to the running MainActivity
        // instead of creating a new one. That is why phone.top() must still be main.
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
        // The notice list is passed as a Serializable ArrayList under "im_notice_bundle". A single
        // match-result notice is enough to open the dialog.
        main.sendBroadcast(new Intent(MainActivity.ACTION_SHOW_NOTICEDIALOG).putExtra("im_notice_bundle", notices));
        phone.settle(500);
        assertTrue(main.noticeDialog.isShowing());
        // About 4 s after the broadcast, the dialog must have closed without any tap.
        phone.waitFor(3500);
        assertFalse(main.noticeDialog.isShowing());
    }
}
