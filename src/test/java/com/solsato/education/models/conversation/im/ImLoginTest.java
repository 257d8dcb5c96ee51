/*
 * Runs the app's IM session against the backend replacement's XMPP server on one shared
 * XMPPConnection, read from ImClient.connection. Each check starts from the state the previous one
 * left. Closing the socket under Smack makes the session drop without a logout. A Peer logging in
 * with the same account and resource triggers the forced-logout path.
 */
package com.solsato.education.models.conversation.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.Socket;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * With a stored user the app logs in to the IM server at start (the secretary greets), logs in again after
 * the network dropped, and a second login of the account elsewhere shows the forced-logout notice and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ImLoginTest {

    @Test
    public void logsInAtStartReconnectsAndIsForcedOutByASecondLogin() throws Exception {
        // The user must be stored before launch, because login happens at start.
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        XMPPConnection connection = ImClient.connection;
        assertTrue(connection.isAuthenticated());
        // The full address is id@HOST with the resource mobile.
        assertEquals("10001@" + ImTestSupport.HOST + "/mobile", connection.getUser());
        assertTrue(ShadowToast.showedToast("登录成功"));
        phone.item("modulelist", "4");
        phone.waitFor(1000);
        ListView conversations = (ListView) phone.find("conversation_lv", 0);
        // The secretary's conversation is the first row once login has finished.
        assertEquals("小秘书", ((ConversationModel) conversations.getAdapter().getItem(0)).getToNickName());

        // the network drops: the socket under the session closes
        Field socket = XMPPConnection.class.getDeclaredField("socket");
        // Reflection reaches Smack's private socket, so closing it looks to the connection like a
        // lost network and not a disconnect call.
        socket.setAccessible(true);
        ((Socket) socket.get(connection)).close();
        phone.waitFor(1000);
        assertFalse(connection.isAuthenticated());
        // This waits up to 25 s more, one second at a time, and stops as soon as the session is
        // authenticated again.
        for (int i = 0; i < 25 && !connection.isAuthenticated(); i++) {
            phone.waitFor(1000);
        }
        assertTrue(connection.isAuthenticated());
        // The reconnecting flag must be cleared once reconnection succeeds.
        assertFalse(ImManager.reconnecting);

        // The peer uses the app's own id and the mobile resource. The try block ends this second
        // session afterwards.
        try (ImTestSupport.Peer elsewhere = new ImTestSupport.Peer("10001", "mobile")) {
            phone.waitFor(2000);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("账号退出登录通知", Shadows.shadowOf(dialog).getTitle().toString());
            // Confirming the notice logs the app out: the stored user's id drops to -1 and the
            // app's connection closes, while the other login stays authenticated.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            phone.waitFor(2000);
            assertEquals(-1, MainApplication.getUserInfo().getUserInfoId());
            assertFalse(connection.isConnected());
            assertTrue(elsewhere.connection.isAuthenticated());
        }
    }
}
