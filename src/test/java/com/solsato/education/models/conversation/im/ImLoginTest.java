package com.solsato.education.models.conversation.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.ImTestSupport;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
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

/** Job 1: IM login at start with a stored user, forced logout by a second login, reconnect after a lost connection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ImLoginTest {

    @After
    public void stop() {
        ImTestSupport.stop();
    }

    private Phone start() throws Exception {
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        return phone;
    }

    @Test
    public void logsInWithTheStoredUserAndGreetsWithTheSecretary() throws Exception {
        Phone phone = start();
        assertTrue(ImClient.connection.isAuthenticated());
        assertEquals("10001@" + ImTestSupport.HOST + "/mobile", ImClient.connection.getUser());
        assertTrue(ShadowToast.showedToast("登录成功"));
        phone.item("modulelist", "4");
        phone.settle(2000);
        assertEquals("小秘书", ((TextView) phone.find("conversation_user_name_tv", 0)).getText().toString());
    }

    @Test
    public void aSecondLoginElsewhereShowsTheNoticeAndLogsOut() throws Exception {
        Phone phone = start();
        XMPPConnection first = ImClient.connection;
        try (ImTestSupport.Peer elsewhere = new ImTestSupport.Peer("10001", "mobile")) {
            phone.waitFor(2000);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("账号退出登录通知", Shadows.shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            phone.waitFor(2000);
            assertEquals(-1, MainApplication.getUserInfo().getUserInfoId());
            assertFalse(first.isConnected());
            assertTrue(elsewhere.connection.isAuthenticated());
        }
    }

    @Test
    public void aLostConnectionIsLoggedInAgain() throws Exception {
        Phone phone = start();
        XMPPConnection connection = ImClient.connection;
        Field socket = XMPPConnection.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ((Socket) socket.get(connection)).close(); // the network drops
        phone.waitFor(1000);
        assertFalse(connection.isAuthenticated());
        for (int i = 0; i < 25 && !connection.isAuthenticated(); i++) {
            phone.waitFor(1000);
        }
        assertTrue(connection.isAuthenticated());
        assertEquals("10001@" + ImTestSupport.HOST + "/mobile", connection.getUser());
    }
}
