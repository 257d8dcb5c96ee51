/*
 * Keeps one process-wide object that drives the instant-messaging connection. connect hands a
 * LoginTask to the shared TaskExecutor. init registers an ImReceiver for two broadcast actions and
 * arms a repeating alarm that fires one of them every 3 seconds. stopReconnecting undoes both
 * steps and turns off ImClient auto-reconnect. The object also acts as the Smack chat and roster
 * listener: it attaches an IncomingMessageListener to each created chat and pushes roster changes
 * through ImClient into ImManager, while its handler, context and last connectTask are shared with
 * ImEventHandler, RetryRunnable and the listeners.
 */
package com.solsato.education.models.conversation.im;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.dao.ConversationDao;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.util.ChatUtils;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

/**
 * 即时消息聊天登录管理类
 */
public class IMLoginManager implements ChatManagerListener, RosterListener {

    /**
     * Created lazily by getInstance without locking; the context from the first call is kept for
     * the life of the process.
     */
    private static IMLoginManager instance;
    public BroadcastReceiver connectivityReceiver;
    /**
     * Static switch checked before every debug log call in the roster and presence callbacks.
     */
    public static boolean debugLog = true;
    /**
     * Computed once in the constructor from the network type string and not refreshed anywhere in
     * this class.
     */
    public boolean networkUnknown;
    public boolean loggingIn;
    /**
     * Built by init and cancelled by stopReconnecting; the cancel matches only the PendingIntent
     * that init created.
     */
    private PendingIntent alarmIntent;
    private ActivityManager activityManager;
    Handler handler;
    Context context;
    /**
     * Last task built by connect; RetryRunnable resubmits this same object, so connect must have
     * run before a retry is posted.
     */
    LoginTask connectTask;
    /**
     * Used both as the delay before the first alarm and as the repeat period, in milliseconds.
     */
    private final int retryIntervalMs = 3000;

    private IMLoginManager(Context context) {
        // A Handler created without a Looper argument binds to the calling thread's Looper, so the
        // first getInstance call must come from a thread that has one, normally the main thread.
        handler = new ImEventHandler(this);
        this.context = context;
        String networkType = NetworkUtils.getNetworkType(context);
        networkUnknown = networkType.equals("unknown");
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static IMLoginManager getInstance(Context context) {
        if (instance == null)
            instance = new IMLoginManager(context);
        return instance;
    }

    final void connect(Context context, String userId, String password) {
        // Stored before it runs so that a later retry can resubmit the same credentials.
        connectTask = new LoginTask(this, context, userId, password);
        runAsync(connectTask);
    }

    void runAsync(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    void removeContact(final String userId) {
        ImClient.getInstance(this).removeContact(userId);
    }

    final void deliverMessage(String toUserId, String messageBody) {
        ImClient.getInstance(this).forwardMessage(context, toUserId, messageBody);
    }

    /**
     * The null check and the reset of the field let this run more than once; a second call skips
     * unregistering.
     */
    final void stopReconnecting() {
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        ImClient.getInstance(this).autoReconnect = false;
    }

    final void disconnectClient() {
        ImClient client = ImClient.getInstance(this);
        client.disconnect();
    }

    final void insertWelcomeMessage() {
        // Runs only when the current user has no system messages yet, so repeated calls insert the
        // welcome text at most once per user id.
        if (!MessageDao.hasSystemMessages("" + MainApplication.getUserInfo().getUserInfoId())) {
            //不存在时才进行
            MessageModel message = new MessageModel();
            message.setUserId("" + MainApplication.getUserInfo().getUserInfoId());
            message.setFromType(1);
            message.setRequestType(300);
            message.setClassType(100);
            message.setMessageType(MessageModel.MESSAGE_TYPE_TEXT);
            message.setMessageContent(context.getResources().getString(R.string.conversation_secretary_welcome));
            message.setFromNickName(context.getResources().getString(R.string.conversation_secretary_name));
            // Stored as incoming (fromType 1) from sender id "1" and addressed to the current
            // user, with text and sender name taken from string resources.
            message.setFromUserId("1");
            message.setToNickName(MainApplication.getUserInfo().getRealName());
            message.setToUserId("" + MainApplication.getUserInfo().getUserInfoId());
            message.setMediaDuration(100);
            message.setMessageId(UUID.randomUUID().toString());
            message.setFromUserIcon("UserIcon");
            message.setMessageTime(ChatUtils.currentTimeString());
            message.save();

            // Also saves a conversation record for this message with type 1.
            ConversationDao.saveConversation(message, 1);
        }
    }

    /**
     * 注册即时通讯广播，并定时发送"im_alarm_connect_action"检查连接状态
     */
    public void init() {
        registerReceivers();
        // The alarm broadcast carries im_function_status 0 and is limited to this app's package,
        // so only this app's receivers get it.
        Intent intent = new Intent("im_alarm_connect_action");
        intent.putExtra("im_function_status", 0);
        intent.setPackage(context.getPackageName());
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device; the first broadcast fires 3000 ms from now
        // and then every 3000 ms until stopReconnecting cancels it.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + retryIntervalMs,
                retryIntervalMs, alarmIntent);
    }

    public void registerReceivers() {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        connectivityReceiver = new ImReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solsato.education.im.FUNCTION");
        filter.addAction("im_alarm_connect_action");
        // Registered on the application context, so it is not tied to any activity's lifetime.
        this.context.getApplicationContext().registerReceiver(this.connectivityReceiver, filter);
    }

    /**
     * Every chat, whether opened here or by the peer, gets a listener for incoming messages;
     * outgoing text goes through deliverMessage instead.
     */
    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        //只负责消息的接收
        chat.addMessageListener(new IncomingMessageListener(this));
    }

    /**
     * Added, deleted and updated entries are handled the same way: ImClient turns the JIDs into
     * contact ids and ImManager.saveContactIds stores them.
     */
    @Override
    public void entriesAdded(Collection<String> addresses) {
        if (debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  entriesAdded");
        ImClient client = ImClient.getInstance(this);
        List<String> accounts = client.getContactsByJid(addresses);
        ImManager.getInstance(context).saveContactIds(accounts);
        if (debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  entriesAdded ========================");
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        if (debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  entriesDeleted");
        ImClient client = ImClient.getInstance(this);
        List<String> accounts = client.getContactsByJid(addresses);
        ImManager.getInstance(context).saveContactIds(accounts);
        if (debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  entriesDeleted ========================");
    }

    @Override
    public void entriesUpdated(Collection<String> addresses) {
        if (debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  entriesUpdated");
        ImClient client = ImClient.getInstance(this);
        List<String> accounts = client.getContactsByJid(addresses);
        ImManager.getInstance(context).saveContactIds(accounts);
        if (debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  entriesUpdated ========================");
    }

    @Override
    public void presenceChanged(Presence presence) {
        if(debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  presenceChanged");
        ImClient client = ImClient.getInstance(this);
        // The value returned by getContact is not used here.
        client.getContact(presence);
        if(debugLog)
            CrashLogger.debug("mytest", "RosterListener  --->  presenceChanged ========================");
    }

}
