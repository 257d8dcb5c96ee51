/*
 * Keeps one conversation row per pair of local user and other party, built from chat messages.
 * saveConversation asks hasConversation and then updates the matching rows or inserts a new one.
 * Those three methods pick the other party from fromType: 1 takes the sender's fields and 0 the
 * recipient's. getConversations lists a user's rows oldest first.
 */
package com.solsato.education.models.conversation.dao;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.im.IMLoginManager;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ConversationDao {
    /** 获取用户的全部会话列表 */
    public static List<ConversationModel> getConversations(String userId){
        // Ascending id gives insertion order.
        return DataSupport.where("userid =?", userId).order("id asc").find(ConversationModel.class);
    }

    /** 保存会话 */
    public static void saveConversation(MessageModel messageModel, int status){
        // The current user's id from MainApplication is turned into a string and used as userid
        // for both the check and the write.
        if (hasConversation(MainApplication.getUserInfo().getUserInfoId() + "", messageModel)) {
            updateConversation(MainApplication.getUserInfo().getUserInfoId() + "", messageModel, status);
        } else {
            insertConversation(MainApplication.getUserInfo().getUserInfoId() + "", messageModel, status);
        }
    }

    public static boolean hasConversation(String userId, MessageModel messageModel){
        String targetUserId = "";
        // Any other fromType leaves the target empty, so the query looks up rows whose touserid is
        // empty.
        if (messageModel.getFromType() == 1) {
            targetUserId = messageModel.getFromUserId();
        } else if (messageModel.getFromType() == 0) {
            targetUserId = messageModel.getToUserId();
        }
        // 根据对方的id查询会话
        List<ConversationModel> conversations = DataSupport.where("touserid =? AND userid =?", targetUserId, userId).find(ConversationModel.class);
        // True when one or more rows match; updateConversation then rewrites all of them.
        return conversations != null && !conversations.isEmpty();
    }

    /** 生成新的会话 */
    public static boolean insertConversation(String userId, MessageModel messageModel, int status){
        ConversationModel conversationModel = new ConversationModel();

        // With any other fromType the to-user fields stay unset.
        if (messageModel.getFromType() == 1) {
            conversationModel.setToUserId(messageModel.getFromUserId());
            conversationModel.setToUserIcon(messageModel.getFromUserIcon());
            conversationModel.setToNickName(messageModel.getFromNickName());
        } else if (messageModel.getFromType() == 0) {
            conversationModel.setToUserId(messageModel.getToUserId());
            conversationModel.setToUserIcon(messageModel.getToUserIcon());
            conversationModel.setToNickName(messageModel.getToNickName());
        }


        conversationModel.setUserId(userId);
        conversationModel.setIversion(messageModel.getIversion());
        conversationModel.setMessageType(messageModel.getMessageType());
        conversationModel.setLastMessage(messageModel.getMessageContent());
        conversationModel.setClassType(messageModel.getClassType());
        conversationModel.setRequestType(messageModel.getRequestType());
        conversationModel.setConversationStatus(status);
        conversationModel.setLastMessageTime(messageModel.getMessageTime());
        conversationModel.setToUserType(messageModel.getToUserType());
        // The new-message count is taken from the message only here; updateConversation does not
        // set it, so an update leaves the stored count unchanged.
        conversationModel.setNewMessageCount(messageModel.getNewMessageCount());

        // Returns LitePal's save result, false when the row was not stored.
        return conversationModel.save();
    }

    /** 更新会话 */
    public static void updateConversation(String userId, MessageModel messageModel, int status){
        // updateAll writes the fields set on this otherwise blank model; the to-user id, nickname
        // and message count are not set, so they keep their stored values.
        ConversationModel conversationModelUpdate = new ConversationModel();
        String targetUserId = "";

        if (messageModel.getFromType() == 1) {
            targetUserId = messageModel.getFromUserId();
            conversationModelUpdate.setToUserIcon(messageModel.getFromUserIcon());
        } else if (messageModel.getFromType() == 0) {
            targetUserId = messageModel.getToUserId();
            conversationModelUpdate.setToUserIcon(messageModel.getToUserIcon());
        }

        conversationModelUpdate.setMessageType(messageModel.getMessageType());
        conversationModelUpdate.setIversion(messageModel.getIversion());
        conversationModelUpdate.setLastMessage(messageModel.getMessageContent());
        conversationModelUpdate.setClassType(messageModel.getClassType());
        conversationModelUpdate.setRequestType(messageModel.getRequestType());
        conversationModelUpdate.setToUserType(messageModel.getToUserType());
        conversationModelUpdate.setUserId(userId);
        conversationModelUpdate.setLastMessageTime(messageModel.getMessageTime());
        conversationModelUpdate.setConversationStatus(status);
        // 更新对方的会话
        int count = conversationModelUpdate.updateAll("touserid =? AND userid =?", targetUserId, userId);
        if (IMLoginManager.debugLog) {
            CrashLogger.log("mytest", count + " updateConversation count");
        }
    }
}
