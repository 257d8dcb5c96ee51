/*
 * Reads and writes chat messages in the local LitePal store, always filtering by the owning userid
 * column so each signed-in account sees only its own copies. Conversation queries match a pair of
 * users in either direction. iversion is the ordering key: the latest iversion marks sync
 * progress, and the history query pages backwards from a given iversion. Save helpers stamp the
 * current user from MainApplication before persisting, while the update helpers change rows
 * matched by messageId without loading them first.
 */
package com.solsato.education.models.conversation.dao;

import android.text.TextUtils;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.im.IMLoginManager;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageDao {
	/**
	 * 获取最新的消息的iVersion（即userId下所有联系人最新的消息iversion）
	 * 
	 * @param userId
	 */
	public static Long getLatestIversion(String userId) {
		// Sorted newest first, so element 0 carries the highest iversion for this owner across all
		// contacts.
		List<MessageModel> messages = DataSupport.where("userid = ?", userId).order("iversion desc")
				.find(MessageModel.class);
		if (messages != null && messages.size() > 0) {
			MessageModel message = messages.get(0);
			return message.getIversion();
		}
		// An owner with no stored messages yields 0 rather than null.
		return 0l;
	}

	/**
	 * 获取最新的消息的iVersion（即userId下与otherUserId沟通的最新的消息iversion）
	 * 
	 * @param userId
	 * @param otherUserId
	 */
	public static Long getLatestIversionWith(String userId, String otherUserId) {
		// userId is bound five times: once for the owner column and twice per direction, so
		// messages both sent to and received from otherUserId count.
		List<MessageModel> messages = DataSupport
				.where("(userid = ?) AND ((fromuserid = ? AND touserid = ?) OR (touserid = ? AND fromuserid = ?))",
						userId, userId, otherUserId, userId, otherUserId).order("iversion desc")
				.find(MessageModel.class);
		if (messages != null && messages.size() > 0) {
			MessageModel message = messages.get(0);
			return message.getIversion();
		}
		return 0l;
	}

	/**
	 * 获取userId与otherUserId的聊天记录（最多返回10条记录，从旧到新排列）
	 * @param userId
	 * @param otherUserId
	 * @param lastIversion 如果为空，返回最新的10条聊天记录，否则，返回iversion小于lastIversion的聊天记录，最多返回10条 
	 */
	public static List<MessageModel> getChatHistory(String userId, String otherUserId, String lastIversion) {
		List<MessageModel> messages = new ArrayList<MessageModel>();
		// A null or empty lastIversion loads the whole conversation; otherwise only rows strictly
		// older than it are loaded, with the value bound as a string.
		if (TextUtils.isEmpty(lastIversion)) {
			messages = DataSupport
					.where("(userid = ?) AND ((fromuserid = ? AND touserid = ?) OR (touserid = ? AND fromuserid = ?))",
							userId, userId, otherUserId, userId, otherUserId).order("iversion asc")
					.find(MessageModel.class);
		} else {
			messages = DataSupport
					.where("((userid = ?) AND ((fromuserid = ? AND touserid = ?) OR (touserid = ? AND fromuserid = ?))) AND iversion < ?",
							userId,
							userId,
							otherUserId,
							userId,
							otherUserId,
							lastIversion).order("iversion asc").find(MessageModel.class);
		}
		// Every matching row is fetched in ascending order and only the tail is kept, so the
		// result is the 10 newest of the range, oldest first; for example, 25 rows give indices 15
		// to 24. The sublist is a view backed by the loaded list.
		if (messages.size() >= 10) {
			return messages.subList(messages.size() - 10, messages.size());
		}
		return messages;
	}

	/**
	 * Builds a blank model carrying only the new iversion and updates every row whose messageId
	 * matches; count is the number of rows changed, possibly 0.
	 */
	public static void updateMessageIversion(String messageId, long iversion) {
		MessageModel update = new MessageModel();
		update.setIversion(iversion);
		int count = update.updateAll("messageId =?", messageId);
		if (IMLoginManager.debugLog) {
			CrashLogger.log("mytest", count + " updateMessageIversion count");
		}
	}

	/**
	 * Stamps both userId and toUserId with the current user's id before each save. It stops at the
	 * first failed save, leaving earlier messages stored and later ones unsaved and the method
	 * returning false.
	 */
	public static boolean saveMessages(List<MessageModel> messages) {
		boolean ret = true;
		for (MessageModel message : messages) {
			message.setUserId(MainApplication.getUserInfo().getUserInfoId() + "");
			message.setToUserId(MainApplication.getUserInfo().getUserInfoId() + "");
			if (!message.save()) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	public static boolean saveMessage(MessageModel message) {
		return message.save();
	}

	public static void updateMessageStatus(String messageId) {

		MessageModel update = new MessageModel();
		// setToDefault is needed because LitePal's updateAll skips fields left at their default
		// value; it forces messageStatus to be written.
		update.setToDefault("messageStatus"); // 0 代表已读
		int count = update.updateAll("messageId =?", messageId);
		if (IMLoginManager.debugLog) {
			CrashLogger.log("mytest", count + " updateMessageStatus count");
		}
	}

	public static List<MessageModel> findByMessageId(String messageId) {
		return DataSupport.where("messageid =?", messageId).find(MessageModel.class);
	}

	public static boolean hasSystemMessages(String userId) {
		// Only messages from sender id "1" are checked here; a single stored one for the owner
		// makes the result true.
		List<MessageModel> messages = DataSupport.where("userid = ? AND fromuserid = ?", userId, "1").find(MessageModel.class);
		if (messages != null && messages.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Same as saveMessages but sets only the owner, keeping each message's own toUserId.
	 */
	public static boolean saveMessagesForCurrentUser(List<MessageModel> messages) {
		boolean ret = true;
		for (MessageModel message : messages) {
			message.setUserId(MainApplication.getUserInfo().getUserInfoId() + "");
			if (!message.save()) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * Loads the whole conversation in both directions and saves each unread message one by one as
	 * read; rows already read are not written again.
	 */
	public static void resetUnreadStatus(String userId, String otherUserId) {
		final List<MessageModel> messages = DataSupport
				.where("(userid = ?) AND ((fromuserid = ? AND touserid = ?) OR (touserid = ? AND fromuserid = ?))",
						userId, userId, otherUserId, userId, otherUserId).find(MessageModel.class);
		if (messages != null && messages.size() > 0) {
			for (MessageModel message : messages) {
				if (message.getMessageStatus() == MessageModel.MESSAGE_STATUS_UNREAD) {
					message.setMessageStatus(MessageModel.MESSAGE_STATUS_READED);
					message.save();
				}
			}
		}
	}
}
