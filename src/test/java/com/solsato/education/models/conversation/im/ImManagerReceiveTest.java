/*
 * Feeds hand-written backend replies, as JSON strings, to one ImManager for stored user 10001, and
 * reads the DAOs afterwards. The steps share one database and one notice counter, and each is
 * checked through its own message id. In order they cover a pushed chat, a batch with a missing
 * messageId, an error reply, a send acknowledgement, an unread pull holding replies, a history
 * page and unread notices. The running-task list is primed with the launcher so the manager sees
 * the app in the background.
 */
package com.solsato.education.models.conversation.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.dao.ConversationDao;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.dao.NoticeDao;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The rules of ImManager.handleReceivedMessage for what the backend sends: which
 * messages it stores and how, and which it refuses as a whole.
 */
@RunWith(RobolectricTestRunner.class)
public class ImManagerReceiveTest {

    /**
     * This is one chat entry of a push. The three placeholders are the body text, messageId and
     * iversion. Single quotes are turned into double quotes later.
     */
    private static final String ENTRY = "{'loginName':'10002','nickName':'李四','fromHeadImage':'','sendTime':'2026-01-02 03:04:05',"
            + "'itype':0,'body':'%s','count':1,'classType':100,'itime':100,'messageId':'%s','iversion':%d}";

    /**
     * Wraps the entries as a 200 reply with messageType 1, requestType 300 and classType 100.
     * Because every single quote is swapped at the end, entry texts cannot contain one.
     */
    private static String push(String entries) {
        return ("{'status':200,'msg':'ok','messageType':1,'requestType':300,'classType':100,'body':[" + entries + "]}")
                .replace('\'', '"');
    }

    private static String entry(String text, String id, long iversion) {
        // For example, entry("你好", "m1", 11) fills in body 你好, messageId m1 and iversion 11.
        return String.format(ENTRY, text, id, iversion);
    }

    @Test
    public void storesWhatTheBackendSendsAndRefusesIncompleteMessages() {
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Context app = RuntimeEnvironment.getApplication();
        // the phone shows its home screen: the app isn't on top
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        // setTasks makes the launcher the top activity of the only task the ActivityManager
        // reports.
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(home));
        // The manager is built on the application context without launching the app.
        ImManager im = new ImManager(app);

        // a pushed chat is kept unread for the current user, with an unread conversation
        im.handleReceivedMessage(push(entry("你好", "m1", 11)));
        MessageModel m1 = MessageDao.findByMessageId("m1").get(0);
        // The receiver is the stored user and not a field of the entry, and the conversation's
        // peer is the sender, 10002.
        assertEquals("10001", m1.getToUserId());
        assertEquals(1, m1.getMessageStatus());
        List<ConversationModel> conversations = ConversationDao.getConversations("10001");
        assertEquals("10002", conversations.get(0).getToUserId());
        assertEquals(1, conversations.get(0).getConversationStatus());

        // one entry without its messageId drops the whole batch
        im.handleReceivedMessage(push(entry("a", "m2", 12) + ","
                + entry("b", "m3", 13).replace(",'messageId':'m3'", "")));
        // Only m3 lost its messageId, yet m2, which is complete on its own, is missing too.
        assertTrue(MessageDao.findByMessageId("m2").isEmpty());

        // a reply that is not 200 is shown as a toast and changes nothing
        im.handleReceivedMessage("{\"status\":500,\"msg\":\"服务器忙\"}");
        // The toast is posted to the main looper, which must run before the toast's text can be
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());

        // the acknowledgement gives the sent message the server's iversion
        MessageModel sent = new MessageModel();
        sent.setUserId("10001");
        sent.setFromUserId("10001");
        sent.setToUserId("10002");
        sent.setMessageId("s1");
        // The message is saved with iversion 12, and the acknowledgement for messageId s1 must
        // raise it to 40.
        sent.setIversion(12);
        sent.save();
        im.handleReceivedMessage("{\"status\":200,\"msg\":\"ok\",\"messageType\":2,\"requestType\":300,\"classType\":100,"
                + "\"iversion\":40,\"messageId\":\"s1\"}");
        assertEquals(40, MessageDao.findByMessageId("s1").get(0).getIversion());

        // the unread pull: replies by the current user are its own, addressed to the head's sender
        String reply = entry("我的回复", "r1", 41).replace("'loginName':'10002'", "'loginName':'10001'");
        // The head entry's outer braces are cut off, so its fields and a responseList share one
        // object: {head fields,'responseList':[reply]}.
        im.handleReceivedMessage(("{'status':200,'msg':'ok','messageType':0,'requestType':400,'classType':100,'body':[{"
                + entry("头", "h1", 42).substring(1, entry("头", "h1", 42).length() - 1)
                + ",'responseList':[" + reply + "]}]}").replace('\'', '"'));
        MessageModel own = MessageDao.findByMessageId("r1").get(0);
        // fromType 0 marks the current user's side, and the reply goes to the head's sender,
        // 10002.
        assertEquals(0, own.getFromType());
        assertEquals("10002", own.getToUserId());

        // the history page is stored read, addressed to the peer the request named
        app.getSharedPreferences("Config", Context.MODE_PRIVATE).edit().putString("im_to_user_id", "10002").commit();
        // The push becomes messageType 0 with requestType 702, keeping entry o1 with iversion 5.
        im.handleReceivedMessage(push(entry("旧", "o1", 5)).replace("\"messageType\":1,\"requestType\":300",
                "\"messageType\":0,\"requestType\":702"));
        // Status 0, where the pushed chat got 1.
        assertEquals(0, MessageDao.findByMessageId("o1").get(0).getMessageStatus());

        // unread notices: counts add to the notice counter; a notice without orderFindResultId is refused
        String notice = "{'loginName':'0','nickName':'订单通知','sendTime':'2026-01-02 03:04:05','body':'撮合成功','count':1,"
                + "'classType':201,'messageId':'n1','iversion':50,'myOrderNum':'A','taOrderNum':'B','orderFindResultId':7,"
                + "'orderChangeStatus':'700303'}";
        // Notices come as one group with count 1, whose responseList holds the notice of classType
        // 201.
        String notices = "{'status':200,'msg':'ok','messageType':0,'requestType':400,'classType':201,'body':[{'count':1,"
                + "'responseList':[" + notice + "]}]}";
        im.handleReceivedMessage(notices.replace('\'', '"'));
        // The group's count of 1 is added to user 10001's counter.
        assertEquals(1, MainApplication.getCounter("10001"));
        NoticeModel n1 = NoticeDao.getNoticesByStatus("10001", 1).get(0);
        assertEquals(7, n1.getOrderFindResultId());
        // n2 lacks orderFindResultId, so the status-1 notices still hold only n1.
        im.handleReceivedMessage(notices.replace(",'orderFindResultId':7", "").replace("n1", "n2").replace('\'', '"'));
        assertEquals(1, NoticeDao.getNoticesByStatus("10001", 1).size());
    }
}
