/*
 * Turns app actions into in-app broadcasts on the IM function action, and turns received IM
 * payloads into stored data and UI signals. Each outgoing call (login, send, quit, stop, history,
 * status update) builds an intent carrying an im_function_status code and hands it to
 * sendAppBroadcast, which limits delivery to this package. handleReceivedMessage parses a payload
 * and branches on messageType and classType. It saves notices or messages through the DAOs, then
 * uses getImState to choose between refreshing an open screen, posting a notification, lighting
 * red dots or playing a ringtone. requestChatHistory stores the peer id in the "Config"
 * preferences, and the later history reply reads it back from there.
 */
package com.solsato.education.models.conversation.im;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.dao.ContactIdStore;
import com.solsato.education.models.conversation.dao.ConversationDao;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.dao.NoticeDao;
import com.solsato.education.models.conversation.network.respmodel.ContactIdModel;
import com.solsato.education.models.conversation.network.respmodel.ContactIdsModel;
import com.solsato.education.models.conversation.network.respmodel.ContactsModel;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.conversation.ui.activity.NoticeActivity;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * Bridges the app and the IM side through in-app broadcasts with action
 * "com.solsato.education.im.FUNCTION", keyed by the "im_function_status" code. Received payloads
 * become stored rows, notifications, red dots and UI refresh broadcasts.
 */
public class ImManager {
	/**
	 * Shared instance created by the first getInstance call; later calls return it and ignore
	 * their context argument.
	 */
	public static ImManager instance;
	private Context context;
	private SharedPreferences prefs;
	
	public static boolean loggedIn = false; 
	/**
	 * Serves as both the notification id and the PendingIntent request code, and is incremented
	 * after each notification so each tap intent stays distinct; being static, it starts at 0 in
	 * each process.
	 */
	private static int notificationId;
	public static int badgeCount;
	public static int emulateNetError;
	public static int loginState; // 1 登录成功，-1 登录失败
	public static boolean loggingIn;
	public static boolean reconnecting;
	/**
	 * Built by every ImManager constructor, so a second instance would replace the options for all
	 * readers.
	 */
	public static DisplayImageOptions displayOptions;
	
	/**
	 * Builds the image options and opens the private "Config" preferences, which hold the
	 * blacklist strings and the current chat peer id.
	 */
	public ImManager(Context context) {
		this.context = context;
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.kehuxinxi_moren) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.kehuxinxi_moren) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.kehuxinxi_moren) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.EXACTLY)// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.resetViewBeforeLoading(true)// 是否在加载图片之前重置ImageView
				.displayer(new FadeInBitmapDisplayer(100))// 设置图片淡入显示
				.build();
		prefs = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
	}
	
	public static ImManager getInstance(Context context) {
		if(instance == null) {
			instance = new ImManager(context);
		}
		return instance;
	}
	
	/**
	 * The cast means IM_LOGIN calls must pass a ContactsModel; any other ImModel throws
	 * ClassCastException.
	 */
	private void putUserIdExtra(ImModel imModel, Intent intent) {
		ContactsModel contactsModel = (ContactsModel) imModel;
		intent.putExtra("im_user_id", contactsModel.getUserId());
	}
	
	/**
	 * Saves the outgoing message locally first. The recipient and the built request are added to
	 * the intent only when the network is up and neither blacklist holds the recipient; otherwise
	 * sendFunction still broadcasts the intent, without these extras.
	 */
	private void putMessageExtras(ImModel imModel, Intent intent) {
		MessageModel messageModel = (MessageModel) imModel;
		if(!MessageDao.saveMessage(messageModel) && IMLoginManager.debugLog ) {
			CrashLogger.logError("mytest", "send_button messageModel save failed");
		}
		if(!isNetworkAvailable()) {
			Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
		}else {
			String meToWhoBlackIds = prefs.getString("meToWhoBlack", "");
			// Blacklists are ids wrapped in pipes, so for "|12|34|" recipient 34 matches "|34|"
			// while recipient 3 does not match "|3|".
			if(!TextUtils.isEmpty(meToWhoBlackIds) && meToWhoBlackIds.contains("|" + messageModel.getToUserId() + "|")) {
				Toast.makeText(context, "对方为黑名单用户。", Toast.LENGTH_SHORT).show();
			}else {
				String whoToMeBlackIds = prefs.getString("whoToMeBlack", "");
				// Unlike the first list, a hit here shows no toast; the intent simply lacks the
				// message extras.
				if(TextUtils.isEmpty(whoToMeBlackIds) || !whoToMeBlackIds.contains("|" + messageModel.getToUserId() + "|")) {
					String msg = ImMessageFactory.buildMessageRequest(messageModel);
					intent.putExtra("im_message_to_user", messageModel.getToUserId());
					intent.putExtra("im_message", msg);
				}
			}
		}
	}
	
	/**
	 * Sends nothing while the current user id is 0; otherwise sends that id as a string.
	 */
	public void sendConversationLogin() {
		if(MainApplication.getUserInfo().getUserInfoId() == 0) {
			return;
		}
		if(IMLoginManager.debugLog) {
			CrashLogger.logInfo("mytest", "ImControl conversationLogin start");
		}
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", ImModel.IM_LOGIN);
		intent.putExtra("im_user_id", MainApplication.getUserInfo().getUserInfoId() + "");
		sendAppBroadcast(intent);
	}
	
	/**
	 * Only IM_LOGIN and IM_SEND_MESSAGE add extras; every other tag goes out with just the status
	 * code.
	 */
	public void sendFunction(int imFunctionTag, ImModel imModel) {
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", imFunctionTag);
		switch (imFunctionTag) {
		case ImModel.IM_LOGIN:
			putUserIdExtra(imModel, intent);
			break;
		case ImModel.IM_SEND_MESSAGE:
			putMessageExtras(imModel, intent);
			break;
		default:
			break;
		}
		sendAppBroadcast(intent);
	}
	
	public void sendQuit() {
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", ImModel.IM_QUIT);
		sendAppBroadcast(intent);
	}
	
	public void sendStopService() {
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", ImModel.IM_STOP_SERVICE);
		sendAppBroadcast(intent);
	}
	
	/**
	 * Uses the own user id with class type "201". Compare requestChatHistory, which uses the peer id
	 * and "100".
	 */
	public void requestNoticeHistory(String imVersion) {
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", ImModel.IM_GET_HISTORY);
		intent.putExtra("im_user_id", MainApplication.getUserInfo().getUserInfoId() + "");
		intent.putExtra("im_class_type", "201");
		intent.putExtra("im_iversion", imVersion);
		sendAppBroadcast(intent);
	}
	
	public void sendMessageStatusUpdate(String toUserId, String classType) {
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", ImModel.IM_UPDATE_MESSAGE_STATUS);
		intent.putExtra("im_to_user_id", toUserId);
		intent.putExtra("im_class_type", classType);
		sendAppBroadcast(intent);
	}
	
	/**
	 * Records the peer id before asking for history because the 702 chat reply in
	 * handleReceivedMessage passes the stored id to parseMessageList, so only the most recent peer
	 * is on record when a reply is parsed.
	 */
	public void requestChatHistory(String toUserId, String imVersion) {
		String currentId = prefs.getString("im_to_user_id", "");
		// Writes only when the id changes, which skips an edit that would change nothing.
		if(!TextUtils.equals(currentId, toUserId)) {
			prefs.edit().putString("im_to_user_id", toUserId).apply();
		}
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.im.FUNCTION");
		intent.putExtra("im_function_status", ImModel.IM_GET_HISTORY);
		intent.putExtra("im_user_id", toUserId);
		intent.putExtra("im_class_type", "100");
		intent.putExtra("im_iversion", imVersion);
		sendAppBroadcast(intent);
	}
	
	/**
	 * Replaces the current user's stored contact id set. Existing ContactIdsModel rows for that
	 * user are deleted, each id is saved as its own ContactIdModel, and then the parent is saved
	 * with that list; an empty input leaves a parent with no ids.
	 */
	public void saveContactIds(List<String> list) {
		ContactIdsModel contactIds = new ContactIdsModel();
		DataSupport.deleteAll(ContactIdsModel.class, "userinfoid =?", MainApplication.getUserInfo().getUserInfoId() + "");
		contactIds.setUserInfoId(MainApplication.getUserInfo().getUserInfoId());
		List<ContactIdModel> contactList = new ArrayList<>();
		for(String cotactId : list) {
			ContactIdModel contactIdModel = new ContactIdModel();
			contactIdModel.setContactId(cotactId);
			contactIdModel.save();
			contactList.add(contactIdModel);
		}
		contactIds.setContactIds(contactList);
		contactIds.save();
	}
	
	public void sendRedPointer(String action, int pointerIndex) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("red_pointer_index", pointerIndex); // 红点位置：3为订单，4为会话
		sendAppBroadcast(intent);
	}
	
	@SuppressWarnings("unchecked")
	public void handleReceivedMessage(String action) {
		try {
			Bundle bundle = ResponseParser.parseStatus(action);
			if(bundle.getInt("status") != 200) {
				new Handler(Looper.getMainLooper()).post(new ServerMessageToastTask(context, bundle.getString("msg")));
			}else {
				int classType = bundle.getInt("classType");
				List<MessageModel> messageList = null; // 用于chatActivity更新
				List<NoticeModel> noticeList = null; // 用于noticeActivity更新
				// messageType 0 handles list replies, parsed according to requestType 702 or 400.
				// Type 1 handles pushed notices, chat messages and the 301/302 control codes, and
				// type 2 records an iversion for a stored message.
				switch (bundle.getInt("messageType")) {
				case 0:
					// classType 201–299 means notices and 100 means chat; a notice reply with any
					// other requestType keeps an empty list and only closes the notice dialog.
					if(classType > 200 && classType < 300) {
						noticeList = new ArrayList<>();
						// 解析通知消息列表
						if(bundle.getInt("requestType") == 702) {
							noticeList = ResponseParser.parseNotices(action);
						}else if(bundle.getInt("requestType") == 400) {
							noticeList = ResponseParser.parseNoticesWithCount(action);
						}
						if(getImState() == FutureStatus.IN_NOTICE_ACTIVITY) {
							// 如果在NoticeActivity，发送更新消息的广播
							broadcastNotices("com.solsato.im.NOTICE_RECEIVER", noticeList);
						}
						if(noticeList.size() == 0) {
							broadcastCloseNoticeDialog();
							// This break leaves the whole switch, so an empty list plays no
							// ringtone.
							break;
						}else {
							if(!NoticeDao.saveNotices(MainApplication.getUserInfo().getUserInfoId() + "", noticeList) && IMLoginManager.debugLog ) {
								CrashLogger.logError("mytest", "BroadcastReceiver noticeList save failed");
							}
							showNoticeNotification(classType, noticeList);
							broadcastCloseNoticeDialog();
						}
					}else if(classType == 100) {
						// History (702) is only pushed to an open ChatActivity and saved. A 400
						// reply first refreshes the contact list, notifies for its last message
						// and lights the conversation red dot, and leaves early when empty.
						messageList = new ArrayList<>();
						if(bundle.getInt("requestType") == 702) {
							messageList = ResponseParser.parseMessageList(action, prefs.getString("im_to_user_id", ""));
						}else if(bundle.getInt("requestType") == 400) {
							messageList = ResponseParser.parseMessagesWithReplies(action);
							broadcastContactListRefresh();
							if(messageList.size() == 0) {
								break;
							}
							showChatNotification(messageList);
							sendRedPointer(FunctionStatus.ACTION_RED_POINTER_RECEIVER_CONVERSATION, FunctionStatus.CONVERSATION_RED_POINTER);
						}
						if(getImState() == FutureStatus.IN_CHAT_ACTIVITY) {
							// 如果在ChatActivity，发送更新消息的广播
							broadcastMessages("com.solsato.im.MESSAGE_CHAT_RECEIVER", messageList);
						}
						// 保存消息
						if(messageList.size() == 0) {
							break;
						}
						// A failed save also exits the switch, so no ringtone plays.
						if(!MessageDao.saveMessagesForCurrentUser(messageList)) {
							if(IMLoginManager.debugLog) {
								CrashLogger.logError("mytest", "BroadcastReceiver messageModel save failed");
							}
							break;
						}
					}
					// Reached after a successful save and for any classType outside the notice and
					// chat ranges; it rings unless ChatActivity is on top.
					if(getImState() != FutureStatus.IN_CHAT_ACTIVITY) {
						ChatUtils.playDefaultRingtone(context);
					}
					break;
				case 2:
					// Sets the stored message's iversion, then adds that message's recipient to
					// the contact cache (needFrom false).
					Bundle bun = ResponseParser.parseIversionResult(action);
					MessageDao.updateMessageIversion(bun.getString("messageId"), bun.getLong("iversion"));
					updateContacts(MessageDao.findByMessageId(bun.getString("messageId")), false); // 更新联系人缓存
					break;
				case 1:
					// Pushed notices are saved, the message count is refreshed, and then exactly
					// one UI path is chosen from the screen on top and the first notice's order
					// status.
					if(classType > 200 && classType < 300) {
						noticeList = ResponseParser.parseNoticesMarkRead(action);
						if(noticeList == null || noticeList.size() == 0){
							// 列表为空时不处理
							break;
						}
						if(!NoticeDao.saveNotices(MainApplication.getUserInfo().getUserInfoId() + "", noticeList) && IMLoginManager.debugLog ) {
							CrashLogger.logError("mytest", "BroadcastReceiver noticeList save failed");
						}
						broadcastMessageCountControl();
						if(getImState() == FutureStatus.IN_NOTICE_ACTIVITY) {
							// 如果在NoticeActivity，发送更新消息的广播
							broadcastNotices("com.solsato.im.NOTICE_RECEIVER", noticeList);
							sendRedPointer(FunctionStatus.ACTION_RED_POINTER_RECEIVER_ORDER, FunctionStatus.ORDER_RED_POINTER);
						}else if(getImState() == FutureStatus.IN_LIVE_ACTIVITY
								&& (bundle.getInt("classType") == 201 || bundle.getInt("classType") == 202)) {
							// 发送刷新广播，并在会话模块显示红点
							broadcastKeyRefresh();
							sendRedPointer(FunctionStatus.ACTION_RED_POINTER_RECEIVER_CONVERSATION, FunctionStatus.CONVERSATION_RED_POINTER);
						}else if(!TextUtils.equals(noticeList.get(0).getOrderChangeStatus(), NoticeModel.ORDER_MATCH_STATUS_FINDRESULT) 
								&& !TextUtils.equals(noticeList.get(0).getOrderChangeStatus(), NoticeModel.ORG_TO_PERSONAL_AGREE)) {
							showNoticeNotification(classType, noticeList);
						}else {
							broadcastNotices("com.solsato.education.ACTION_SHOW_NOTICEDIALOG", noticeList); // 特定订单状态时弹出通知窗口
						}
					}else if(classType == 100) {
						messageList = ResponseParser.parseSimpleMessages(action);
						if(messageList == null || messageList.size() == 0){
							break;
						}
						if(!MessageDao.saveMessages(messageList) && IMLoginManager.debugLog ) {
							CrashLogger.logError("mytest", "BroadcastReceiver messageModel save failed");
						}
						// needFrom true means incoming messages add their senders to the contact
						// cache.
						updateContacts(messageList, true); // 更新联系人缓存
						// Only the last message of the batch is passed to
						// ConversationDao.saveConversation.
						ConversationDao.saveConversation(messageList.get(messageList.size() - 1), 1);
						if(getImState() == FutureStatus.IN_CHAT_ACTIVITY) {
							// 如果在ChatActivity，发送更新消息的广播
							broadcastMessages("com.solsato.im.MESSAGE_CHAT_RECEIVER", messageList);
						}else if(getImState() == FutureStatus.IN_CONVERSATION_ACTIVITY) {
							// 如果在会话界面，更新会话列表
							broadcastContactListRefresh();
						}else {
							showChatNotification(messageList);
							broadcastContactListRefresh();
							sendRedPointer(FunctionStatus.ACTION_RED_POINTER_RECEIVER_CONVERSATION, FunctionStatus.CONVERSATION_RED_POINTER); 
						}
					}else if(classType > 300 && classType < 400){
						// 301 and 302 only trigger refresh broadcasts, other codes from 303 to 399
						// do nothing, and the classType < 300 check below keeps all of them
						// silent.
						if(classType == 301){
							broadcastUpdateNotification();
						}else if(classType == 302){
							broadcastShieldBlackContacts();
						}
					}
					if(getImState() != FutureStatus.IN_CHAT_ACTIVITY && classType < 300) {
						ChatUtils.playDefaultRingtone(context);
					}
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps the foreground screen to a FutureStatus code: ChatActivity, NoticeActivity,
	 * MainActivity's conversation or order tab, any other in-app screen, or OUT_APP when the app
	 * is not on top.
	 */
	private int getImState() {
		int state = 0;
		if(ChatUtils.isAppOnTop(context)) {
			if(ChatUtils.isTopActivity(context, ChatActivity.class.getName())) {
				// 在聊天界面
				state = FutureStatus.IN_CHAT_ACTIVITY;
			}else if(ChatUtils.isTopActivity(context, NoticeActivity.class.getName())) {
				// 在通知界面
				state = FutureStatus.IN_NOTICE_ACTIVITY;
			}else if(ChatUtils.isTopActivity(context, MainActivity.class.getName())) {
				if(MainActivity.moduleIdx == MainActivity.MODULEIDX_CONVERSATION) {
					// 在会话界面
					state = FutureStatus.IN_CONVERSATION_ACTIVITY;
				}else if(MainActivity.moduleIdx == MainActivity.MODULEIDX_ORDER_MANAGEMENT) {
					// handleReceivedMessage uses this order-tab state to replace the notification
					// with a key refresh for class 201/202 notices.
					state = FutureStatus.IN_LIVE_ACTIVITY;
				}else {
					// 在应用的其他页面
					state = FutureStatus.IN_MAIN_ACTIVITY; 
				}
			}else {
				// 在应用的其他页面
				state = FutureStatus.IN_MAIN_ACTIVITY; 
			}
		}else {
			// 在手机的其他应用界面
			state = FutureStatus.OUT_APP;
		}
		return state;
	}
	
	@SuppressWarnings("unchecked")
	private void showNoticeNotification(int classType, List<NoticeModel> noticeList) { // 显示通知消息的提醒
		// Uses the last notice of the list, opens NoticeActivity on tap, and lights both the order
		// and conversation red dots.
		NoticeModel noticeModel = noticeList.get(noticeList.size() - 1);
		Intent intent = new Intent(context, NoticeActivity.class);
		showNotification(noticeModel.getFromNickName(), noticeModel.getNoticeContent(), intent);
		sendRedPointer(FunctionStatus.ACTION_RED_POINTER_RECEIVER_ORDER, FunctionStatus.ORDER_RED_POINTER);
		sendRedPointer(FunctionStatus.ACTION_RED_POINTER_RECEIVER_CONVERSATION, FunctionStatus.CONVERSATION_RED_POINTER);
	}
	
	private void showChatNotification(List<MessageModel> messageList) {
		MessageModel messageModel = messageList.get(messageList.size() - 1); // 显示收到的最后一条信息
		// A tap opens ChatActivity with the sender as the chat peer.
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("to_user_id", messageModel.getFromUserId());
		intent.putExtra("to_user_name", messageModel.getFromNickName());
		showNotification(messageModel.getFromNickName(), messageModel.getMessageContent(), intent);
	}
	
	@SuppressWarnings("deprecation")
	private void showNotification(String title, String message, Intent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setAutoCancel(true);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, 
				intent, 0);
		builder.setContentIntent(pendingIntent);
		NotificationManager manager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears this app's earlier notifications, so only the newest alert stays visible. The
		// rising id still keeps each PendingIntent separate, because extras such as to_user_id are
		// ignored when PendingIntents are compared.
		manager.cancelAll();
		manager.notify(notificationId, builder.build());
		notificationId ++;
	}
	
	@SuppressWarnings("unchecked")
	private void updateContacts(List<MessageModel> messageList, boolean needFrom) {
		for(MessageModel messageModel : messageList) {
			String contactId = ""; // 判断当前的聊天对象是否在联系人缓存中
			if(needFrom) {
				contactId = messageModel.getFromUserId();
			}else {
				contactId = messageModel.getToUserId();
			}
			if(!ContactIdStore.containsContactId(contactId)) {
				ContactIdStore.addContactId(contactId);
				broadcastContactListRefresh();
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void broadcastMessages(String action, List<MessageModel> messageList) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Receivers read the list back under im_message_bundle; the cast requires the list
		// implementation to be Serializable, as ArrayList is.
		intent.putExtra("im_message_bundle", (Serializable) messageList);
		sendAppBroadcast(intent);
	}
	
	@SuppressWarnings("unchecked")
	private void broadcastNotices(String action, List<NoticeModel> noticeList) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Read back under im_notice_bundle, with the same Serializable requirement on the list
		// implementation.
		intent.putExtra("im_notice_bundle", (Serializable) noticeList);
		sendAppBroadcast(intent);
	}
	
	private void broadcastMessageCountControl() { // 更新消息数
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.broadcastActionMessageCountControl");
		sendAppBroadcast(intent);
	}
	
	private void broadcastShieldBlackContacts() { // 更新屏蔽和黑名单列表数据
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.ACTION_GET_BHIELD_BLACK_CONTACTS");
		sendAppBroadcast(intent);
	}
	
	private void broadcastContactListRefresh() { // 更新会话列表
		Intent intent = new Intent();
		intent.setAction("contact_list_refresh");
		sendAppBroadcast(intent);
	}
	
	private void broadcastKeyRefresh() { // 发送key刷新广播
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.broadcastActionKeyRefresh");
		sendAppBroadcast(intent);
	}
	
	private void broadcastCloseNoticeDialog() { // 收到通知消息空的列表，关闭通知dialog
		// Shares its action with the notice list broadcast, so receivers tell the two apart by the
		// Close_Dialog extra.
		Intent intent = new Intent("com.solsato.im.NOTICE_RECEIVER");
		intent.putExtra("Close_Dialog", true);
		sendAppBroadcast(intent);
	}
	
	private void broadcastUpdateNotification() { // 更新通知
		Intent intent = new Intent();
		intent.setAction("com.solsato.education.ACTION_UPDATE_NOTIFICATION");
		sendAppBroadcast(intent);
	}
	
	private void sendAppBroadcast(Intent intent) { // 仅在本应用内发送广播
		// Setting the package limits delivery to receivers inside this app, and every broadcast in
		// this class passes through here.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * 判断当前网络是否可用
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService( 
				Context.CONNECTIVITY_SERVICE);
		// Only mobile and Wi-Fi are checked, so any other transport counts as unavailable.
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wiFi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.isConnected()) || (wiFi != null && wiFi.isConnected());
	}
	
	/**
	 * Red-dot constants: the tab indexes and the actions their receivers listen on.
	 */
	private static class FunctionStatus {
		public static final int ORDER_RED_POINTER = 3;
		public static final int CONVERSATION_RED_POINTER = 4;
		public static final String ACTION_RED_POINTER_RECEIVER_ORDER = "com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER";
		public static final String ACTION_RED_POINTER_RECEIVER_CONVERSATION = "com.solsato.education.ACTION_CONVERSATION_RED_POINTER_RECEIVER";
	}
	
	/**
	 * Foreground-screen codes returned by getImState; OUT_APP (0) is also that method's starting
	 * value.
	 */
	private static class FutureStatus {
		public static final int IN_CONVERSATION_ACTIVITY = 2;
		public static final int IN_NOTICE_ACTIVITY = 4;
		public static final int IN_CHAT_ACTIVITY = 1;
		public static final int IN_MAIN_ACTIVITY = 3;
		public static final int OUT_APP = 0;
		public static final int IN_LIVE_ACTIVITY = 5;
	}
}
