/*
 * Static helpers that turn server JSON replies into Bundles, MessageModel lists or NoticeModel
 * lists. Fields fetched with JSONObject getString, getInt or getLong throw JSONException when
 * absent, which aborts the whole call, so no partial list is returned. The list parsers fill owner
 * and direction from MainApplication's current user info, so a user must be logged in before they
 * run. Some parsers also have side effects: parseMessagesWithReplies saves conversations through
 * ConversationDao, and two notice parsers add to MainApplication's counter.
 */
package com.solsato.education.models.conversation.im;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.dao.ConversationDao;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器返回的json结果中解析所需的各种对象
 */
public class ResponseParser {

    /**
     * Always copies status and msg; the three type fields are read only when status is 200, so a
     * failed reply needs none of them. Example: {"status":500,"msg":"e"} gives a bundle holding
     * just status 500 and msg "e".
     */
    public static Bundle parseStatus(String json) throws JSONException {
        Bundle bundle = new Bundle();
        JSONObject resultObject = new JSONObject(json);
        bundle.putInt("status", resultObject.getInt("status"));
        bundle.putString("msg", resultObject.getString("msg"));
        if (resultObject.getInt("status") == 200) {
            bundle.putInt("messageType", resultObject.getInt("messageType"));
            bundle.putInt("requestType", resultObject.getInt("requestType"));
            bundle.putInt("classType", resultObject.getInt("classType"));
        }
        return bundle;
    }

    /**
     * As in parseStatus, body is read only when status is 200.
     */
    public static Bundle parseFileInfo(String json) throws JSONException {
        Bundle bundle = new Bundle();
        JSONObject resultObject = new JSONObject(json);
        bundle.putInt("status", resultObject.getInt("status"));
        bundle.putString("msg", resultObject.getString("msg"));
        if (resultObject.getInt("status") == 200) {
            JSONArray body = resultObject.getJSONArray("body");
            // Each entry overwrites the same two keys, so only the last survives: with two entries
            // the bundle holds the second one's filePath and fileName, and an empty body leaves
            // both keys unset.
            for (int i = 0; i < body.length(); i++) {
                JSONObject object = body.getJSONObject(i);
                bundle.putString("filePath", object.getString("filePath"));
                bundle.putString("fileName", object.getString("fileName"));
            }
        }
        return bundle;
    }

    /**
     * Builds the message history between the current user and the peer given in email, with every
     * message marked read. An empty or null email returns null rather than an empty list, so
     * callers must check for null.
     */
    public static List<MessageModel> parseMessageList(String json, String email) throws JSONException {
        if (TextUtils.isEmpty(email))
            return null;
        // The current user id as a string decides each message's direction; the user's name and
        // photo fill the receiving side of incoming messages.
        String user = MainApplication.getUserInfo().getUserInfoId() + "";
        String fromnickname = MainApplication.getUserInfo().getRealName();
        String fromicon = MainApplication.getUserInfo().getPhotoUrl();
        JSONObject resultObject = new JSONObject(json);
        // A missing body array throws; an empty one yields an empty list.
        JSONArray messageArray = resultObject.getJSONArray("body");
        List<MessageModel> messages = new ArrayList<MessageModel>();
        for (int i = 0; i < messageArray.length(); i++) {
            JSONObject messageObject = messageArray.getJSONObject(i);
            MessageModel message = new MessageModel();
            message.setUserId("" + MainApplication.getUserInfo().getUserInfoId());

            // Direction is chosen by comparing loginName with the user id. With user 42, an entry
            // whose loginName is "42" becomes outgoing (fromType 0) to email, and any other entry
            // becomes incoming (fromType 1) to the user, with the user's name and icon as
            // recipient.
            if (TextUtils.equals(messageObject.getString("loginName"), user)) {
                message.setFromType(0);
                message.setFromUserId(messageObject.getString("loginName"));
                message.setFromNickName(messageObject.getString("nickName"));
                message.setFromUserIcon(messageObject.getString("fromHeadImage"));

                message.setToUserId(email);
            } else {
                message.setFromType(1);
                message.setFromUserId(messageObject.getString("loginName"));
                message.setFromNickName(messageObject.getString("nickName"));
                message.setFromUserIcon(messageObject.getString("fromHeadImage"));
                message.setToUserId(user);
                message.setToNickName(fromnickname);
                message.setToUserIcon(fromicon);
            }

            message.setMessageTime(messageObject.getString("sendTime"));
            message.setMessageType(messageObject.getInt("itype"));
            // Audio entries keep body as the media URL and use a fixed placeholder as content.
            // Text and CUOHE_DETAIL entries keep body as content. Any other itype leaves content
            // unset.
            if (message.getMessageType() == MessageModel.MESSAGE_TYPE_AUDIO) {
                message.setMediaUrl(messageObject.getString("body"));
                message.setMessageContent("[音频]");
            } else if (message.getMessageType() == MessageModel.MESSAGE_TYPE_TEXT)
                message.setMessageContent(messageObject.getString("body"));
            else if (message.getMessageType() == MessageModel.MESSAGE_TYPE_CUOHE_DETAIL)
                message.setMessageContent(messageObject.getString("body"));
            // count, classType and itime are required. The order fields below are read through
            // JsonFields, with 0 passed as the default for orderFindResultId.
            message.setNewMessageCount(messageObject.getInt("count"));
            message.setClassType(messageObject.getInt("classType"));
            message.setMediaDuration(messageObject.getInt("itime"));
            message.setToUserType(0);

            message.setMyOrderNum(JsonFields.getString(messageObject, "myOrderNum"));
            message.setTaOrderNum(JsonFields.getString(messageObject, "taOrderNum"));
            message.setOrderFindResultId(JsonFields.getLong(messageObject, "orderFindResultId", Long.valueOf(0)));
            message.setOrderChangeStatus(JsonFields.getString(messageObject, "orderChangeStatus"));

            // History entries are stored as already read, unlike the replies built by the parsers
            // below, which are unread.
            message.setMessageStatus(MessageModel.MESSAGE_STATUS_READED);
            message.setMessageId(messageObject.getString("messageId"));
            message.setIversion(messageObject.getLong("iversion"));
            messages.add(message);
        }
        return messages;
    }

    //JSONObject表示包含在服务端收到的消息中的回复消息整合体
    public static List<MessageModel> parseMessagesWithReplies(String json) throws JSONException {
        // Each body entry is a top-level message taken as incoming. It is saved as a conversation
        // with type 2 but not added to the result, so the returned list holds only the replies
        // from the entries' responseList arrays.
        String user = MainApplication.getUserInfo().getUserInfoId() + "";
        String fromnickname = MainApplication.getUserInfo().getRealName();
        String fromicon = MainApplication.getUserInfo().getPhotoUrl();
        JSONObject resultObject = new JSONObject(json);
        JSONArray messageArray = resultObject.getJSONArray("body");
        List<MessageModel> messages = new ArrayList<MessageModel>();
        for (int i = 0; i < messageArray.length(); i++) {
            JSONObject messageObject = messageArray.getJSONObject(i);
            MessageModel message = new MessageModel();
            // Only sender, content and counters are set on the top-level message; it feeds the
            // conversation record and names the counterpart for the current user's own replies.
            message.setFromType(1);
            message.setFromUserId(messageObject.getString("loginName"));
            message.setFromNickName(messageObject.getString("nickName"));
            message.setFromUserIcon(messageObject.getString("fromHeadImage"));

            message.setMessageTime(messageObject.getString("sendTime"));
            message.setMessageType(messageObject.getInt("itype"));
            if (message.getMessageType() == MessageModel.MESSAGE_TYPE_AUDIO) {
                message.setMediaUrl(messageObject.getString("body"));
                message.setMessageContent("[音频]");
            } else if (message.getMessageType() == MessageModel.MESSAGE_TYPE_TEXT)
                message.setMessageContent(messageObject.getString("body"));
            else if (message.getMessageType() == MessageModel.MESSAGE_TYPE_CUOHE_DETAIL)
                message.setMessageContent(messageObject.getString("body"));
            message.setNewMessageCount(messageObject.getInt("count"));
            message.setClassType(messageObject.getInt("classType"));
            message.setMediaDuration(messageObject.getInt("itime"));
            message.setToUserType(0);
            message.setMessageId(messageObject.getString("messageId"));
            message.setIversion(messageObject.getLong("iversion"));

            // Saved before its replies are parsed, so a JSONException inside responseList still
            // leaves this conversation stored while the call itself fails.
            ConversationDao.saveConversation(message, 2);

            // responseList is required on every entry; an empty array adds nothing to the result.
            JSONArray replyArray = messageObject.getJSONArray("responseList");
            for (int j = 0; j < replyArray.length(); j++) {
                JSONObject replyObject = replyArray.getJSONObject(j);
                MessageModel reply = new MessageModel();
                reply.setUserId("" + MainApplication.getUserInfo().getUserInfoId());

                // A reply written by the current user is addressed to the top-level sender, and
                // any other reply is addressed to the current user. Example: under a message from
                // "7", a reply by the current user "42" goes from "42" to "7".
                if (TextUtils.equals(user, replyObject.getString("loginName"))) {
                    reply.setFromType(0);
                    reply.setFromUserId(user);
                    reply.setFromNickName(fromnickname);
                    reply.setFromUserIcon(fromicon);

                    reply.setToUserId(message.getFromUserId());
                    reply.setToNickName(message.getFromNickName());
                    reply.setToUserIcon(message.getFromUserIcon());
                } else {
                    reply.setFromType(1);
                    reply.setFromUserId(replyObject.getString("loginName"));
                    reply.setFromNickName(replyObject.getString("nickName"));
                    reply.setFromUserIcon(replyObject.getString("fromHeadImage"));

                    reply.setToUserId(user);
                    reply.setToNickName(fromnickname);
                    reply.setToUserIcon(fromicon);
                }

                reply.setMessageTime(replyObject.getString("sendTime"));
                reply.setMessageType(replyObject.getInt("itype"));
                if (reply.getMessageType() == MessageModel.MESSAGE_TYPE_AUDIO) {
                    reply.setMediaUrl(replyObject.getString("body"));
                    reply.setMessageContent("[音频]");
                } else if (reply.getMessageType() == MessageModel.MESSAGE_TYPE_TEXT)
                    reply.setMessageContent(replyObject.getString("body"));
                else if (reply.getMessageType() == MessageModel.MESSAGE_TYPE_CUOHE_DETAIL)
                    reply.setMessageContent(replyObject.getString("body"));
                reply.setNewMessageCount(replyObject.getInt("count"));
                reply.setClassType(replyObject.getInt("classType"));
                reply.setMediaDuration(replyObject.getInt("itime"));
                reply.setToUserType(0);
                // Replies are stored as unread.
                reply.setMessageStatus(MessageModel.MESSAGE_STATUS_UNREAD);
                reply.setMessageId(replyObject.getString("messageId"));

                // The order fields are handled as in parseMessageList, with 0 as the default for
                // orderFindResultId.
                reply.setMyOrderNum(JsonFields.getString(replyObject, "myOrderNum"));
                reply.setTaOrderNum(JsonFields.getString(replyObject, "taOrderNum"));
                reply.setOrderFindResultId(JsonFields.getLong(replyObject, "orderFindResultId", Long.valueOf(0)));
                reply.setOrderChangeStatus(JsonFields.getString(replyObject, "orderChangeStatus"));

                reply.setIversion(replyObject.getLong("iversion"));
                messages.add(reply);
            }
        }
        return messages;
    }

    //不含回复体，直接解析，不调用ConversationDao.saveConversation
    public static List<MessageModel> parseSimpleMessages(String json) throws JSONException {
        // Unlike parseMessagesWithReplies, every entry is taken as an incoming, unread message
        // whoever sent it, recipient fields are left unset, and nothing is saved through
        // ConversationDao.
        JSONObject resultObject = new JSONObject(json);
        JSONArray replyArray = resultObject.getJSONArray("body");
        List<MessageModel> replies = new ArrayList<MessageModel>();
        for (int j = 0; j < replyArray.length(); j++) {
            JSONObject replyObject = replyArray.getJSONObject(j);
            MessageModel reply = new MessageModel();
            reply.setUserId("" + MainApplication.getUserInfo().getUserInfoId());
            reply.setFromType(1);
            reply.setFromUserId(replyObject.getString("loginName"));
            reply.setFromNickName(replyObject.getString("nickName"));
            reply.setFromUserIcon(replyObject.getString("fromHeadImage"));

            reply.setMessageTime(replyObject.getString("sendTime"));
            reply.setMessageType(replyObject.getInt("itype"));
            if (reply.getMessageType() == MessageModel.MESSAGE_TYPE_AUDIO) {
                reply.setMediaUrl(replyObject.getString("body"));
                reply.setMessageContent("[音频]");
            } else if (reply.getMessageType() == MessageModel.MESSAGE_TYPE_TEXT)
                reply.setMessageContent(replyObject.getString("body"));
            else if (reply.getMessageType() == MessageModel.MESSAGE_TYPE_CUOHE_DETAIL)
                reply.setMessageContent(replyObject.getString("body"));
            reply.setNewMessageCount(replyObject.getInt("count"));
            reply.setClassType(replyObject.getInt("classType"));
            reply.setMediaDuration(replyObject.getInt("itime"));
            reply.setToUserType(0);
            reply.setMessageStatus(MessageModel.MESSAGE_STATUS_UNREAD);
            reply.setMessageId(replyObject.getString("messageId"));

            reply.setMyOrderNum(JsonFields.getString(replyObject, "myOrderNum"));
            reply.setTaOrderNum(JsonFields.getString(replyObject, "taOrderNum"));
            reply.setOrderFindResultId(JsonFields.getLong(replyObject, "orderFindResultId", Long.valueOf(0)));
            reply.setOrderChangeStatus(JsonFields.getString(replyObject, "orderChangeStatus"));

            reply.setIversion(replyObject.getLong("iversion"));
            replies.add(reply);
        }
        return replies;
    }

    public static List<NoticeModel> parseNoticesWithCount(String json) throws JSONException {
        // Adds each top-level count to the current user's counter and expands responseList only
        // when that count is above zero. Example: entries with counts 3 and 0 add 3 in total, and
        // only the first entry's replies become notices, each with status 1.
        JSONObject resultObject = new JSONObject(json);
        JSONArray noticeArray = resultObject.getJSONArray("body");
        List<NoticeModel> notices = new ArrayList<NoticeModel>();
        for (int i = 0; i < noticeArray.length(); i++) {
            JSONObject noticeObject = noticeArray.getJSONObject(i);

            //累计通知的未读数目
            String userName = "" + MainApplication.getUserInfo().getUserInfoId();
            // Nothing in this class resets the counter, so parsing the same reply twice adds its
            // counts twice.
            MainApplication.addCounter(userName, noticeObject.getInt("count"));

            // An entry with a count of zero or less is skipped, and its responseList is then not
            // required.
            if (noticeObject.getInt("count") > 0) {
                JSONArray replyArray = noticeObject.getJSONArray("responseList");
                for (int j = 0; j < replyArray.length(); j++) {
                    JSONObject replyObject = replyArray.getJSONObject(j);
                    NoticeModel notice = new NoticeModel();
                    notice.setUserId("" + MainApplication.getUserInfo().getUserInfoId());
                    notice.setFromType(1);
                    notice.setFromUserId(replyObject.getString("loginName"));
                    notice.setFromNickName(replyObject.getString("nickName"));
                    notice.setNoticeTime(replyObject.getString("sendTime"));
                    notice.setNoticeContent(replyObject.getString("body"));
                    notice.setNewNoticeCount(replyObject.getInt("count"));
                    notice.setClassType(replyObject.getInt("classType"));
                    notice.setNoticeId(replyObject.getString("messageId"));
                    notice.setIversion(replyObject.getLong("iversion"));
                    notice.setNoticeStatus(1);
                    // Unlike the message parsers, these order fields are read directly, so a reply
                    // missing any of them throws and aborts the whole parse.
                    notice.setMyOrderNum(replyObject.getString("myOrderNum"));
                    notice.setTaOrderNum(replyObject.getString("taOrderNum"));
                    notice.setOrderFindResultId(replyObject.getLong("orderFindResultId"));
                    notice.setOrderChangeStatus(replyObject.getString("orderChangeStatus"));
                    notices.add(notice);
                }
            }
        }
        return notices;
    }

    public static List<NoticeModel> parseNotices(String json) throws JSONException {
        // Maps each body entry to one notice with status 2 and leaves the counter unchanged.
        JSONObject resultObject = new JSONObject(json);
        JSONArray noticeArray = resultObject.getJSONArray("body");
        List<NoticeModel> notices = new ArrayList<NoticeModel>();
        for (int i = 0; i < noticeArray.length(); i++) {
            JSONObject noticeObject = noticeArray.getJSONObject(i);
            NoticeModel notice = new NoticeModel();
            notice.setUserId("" + MainApplication.getUserInfo().getUserInfoId());
            notice.setFromType(1);
            notice.setFromUserId(noticeObject.getString("loginName"));
            notice.setFromNickName(noticeObject.getString("nickName"));
            notice.setNoticeTime(noticeObject.getString("sendTime"));
            notice.setNoticeContent(noticeObject.getString("body"));
            notice.setNewNoticeCount(noticeObject.getInt("count"));
            notice.setClassType(noticeObject.getInt("classType"));
            notice.setNoticeId(noticeObject.getString("messageId"));
            notice.setIversion(noticeObject.getLong("iversion"));
            notice.setNoticeStatus(2);
            notice.setMyOrderNum(noticeObject.getString("myOrderNum"));
            notice.setTaOrderNum(noticeObject.getString("taOrderNum"));
            notice.setOrderFindResultId(noticeObject.getLong("orderFindResultId"));
            notice.setOrderChangeStatus(noticeObject.getString("orderChangeStatus"));
            notices.add(notice);
        }
        return notices;
    }

    public static List<NoticeModel> parseNoticesMarkRead(String json) throws JSONException {
        // Uses the same mapping as parseNotices but sets status 1, and each notice adds 1 to the
        // current user's counter, so four notices add 4.
        JSONObject resultObject = new JSONObject(json);
        JSONArray noticeArray = resultObject.getJSONArray("body");
        List<NoticeModel> notices = new ArrayList<NoticeModel>();
        for (int i = 0; i < noticeArray.length(); i++) {
            JSONObject noticeObject = noticeArray.getJSONObject(i);
            NoticeModel notice = new NoticeModel();
            notice.setUserId("" + MainApplication.getUserInfo().getUserInfoId());
            notice.setFromType(1);
            notice.setFromUserId(noticeObject.getString("loginName"));
            notice.setFromNickName(noticeObject.getString("nickName"));
            notice.setNoticeTime(noticeObject.getString("sendTime"));
            notice.setNoticeContent(noticeObject.getString("body"));
            notice.setNewNoticeCount(noticeObject.getInt("count"));
            notice.setClassType(noticeObject.getInt("classType"));
            notice.setNoticeId(noticeObject.getString("messageId"));
            notice.setIversion(noticeObject.getLong("iversion"));
            notice.setNoticeStatus(1);
            notice.setMyOrderNum(noticeObject.getString("myOrderNum"));
            notice.setTaOrderNum(noticeObject.getString("taOrderNum"));
            notice.setOrderFindResultId(noticeObject.getLong("orderFindResultId"));
            notice.setOrderChangeStatus(noticeObject.getString("orderChangeStatus"));

            String userName = "" + MainApplication.getUserInfo().getUserInfoId();
            // Counts one per notice; the entry's count field is only copied into newNoticeCount.
            MainApplication.addCounter(userName, 1);

            notices.add(notice);
        }
        return notices;
    }

    /**
     * iversion and messageId are read only when status is 200; otherwise the bundle holds just
     * status and msg.
     */
    public static Bundle parseIversionResult(String json) throws JSONException {
        Bundle bundle = new Bundle();
        JSONObject resultObject = new JSONObject(json);
        bundle.putInt("status", resultObject.getInt("status"));
        bundle.putString("msg", resultObject.getString("msg"));
        if (resultObject.getInt("status") == 200) {
            bundle.putLong("iversion", resultObject.getLong("iversion"));
            bundle.putString("messageId", resultObject.getString("messageId"));
        }
        return bundle;
    }
}
