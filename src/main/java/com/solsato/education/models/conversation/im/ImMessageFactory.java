/*
 * Builds the request strings sent to the IM server. Each method fills a JSONObject with
 * requestType, classType and paging or version fields, serializes it and Base64-encodes the bytes.
 * buildMessageRequest returns null when anything throws, while every other builder returns an
 * empty string. The two unread builders read the latest stored iversion from MessageDao or
 * NoticeDao, so they depend on the local database.
 */
package com.solsato.education.models.conversation.im;

import com.solsato.BaseFramework.libraries.common.a.crypto.Base64Utils;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.dao.NoticeDao;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import org.json.JSONObject;

public class ImMessageFactory {

	/**
	 * MessageModel转为编码后的JSON字符串
	 * 
	 * @param model
	 * 
	 * @return 编码失败时为null
	 */
	public static String buildMessageRequest(MessageModel model) {
		String xml = null;
		try {
			JSONObject root = new JSONObject();

			root.put("osType", "android");
			root.put("requestType", model.getRequestType());
			root.put("classType", model.getClassType());

			// Audio messages carry the media URL as body; every other message type carries the
			// text content.
			if (model.getMessageType() == MessageModel.MESSAGE_TYPE_AUDIO) {
				root.put("body", model.getMediaUrl());
			} else {
				root.put("body", model.getMessageContent());
			}
			
			root.put("nickName", model.getFromNickName());
			
			root.put("toNickName", model.getToNickName());					
			
			root.put("itype", model.getMessageType());
			root.put("itime", model.getMediaDuration());
			root.put("messageId", model.getMessageId());
			root.put("myOrderNum", model.getTaOrderNum());
			root.put("taOrderNum", model.getMyOrderNum());
			root.put("orderFindResultId",
					model.getOrderFindResultId());
			root.put("fromHeadImage",
					model.getFromUserIcon());
			
			// getBytes uses the platform default charset, which on Android is UTF-8.
			xml = new String(Base64Utils.encode(root
					.toString().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * 请求类型400、classType 100的请求，编码为字符串
	 * 
	 * @param fromUserID
	 * @return 编码失败时为空串
	 */
	public static String buildUnreadChatsRequest(String fromUserID) {
		// Unread chats request: requestType 400, classType 100, page 1 with pageSize 10000, so all
		// unread items arrive in a single page.
		String xml = "";
		try {
			JSONObject root = new JSONObject();
			root.put("USERID", fromUserID);
			root.put("currentPage", "1");
			root.put("requestType", "400");
			root.put("classType", "100");
			root.put("pageSize", "10000");
			root.put("iversion",
					MessageDao.getLatestIversion(fromUserID) + "");
			xml = new String(Base64Utils.encode(root
					.toString().trim().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * 请求类型702的请求，编码为字符串
	 * 
	 * @param classType
	 * @param iversion
	 * @return 编码失败时为空串
	 */
	public static String buildHistoryRequest(String classType, String iversion) {
		// History is fetched 10 items at a time, always from page 1, starting at the caller's
		// iversion.
		String xml = "";
		try {
			JSONObject root = new JSONObject();
			root.put("currentPage", "1");
			root.put("requestType", "702");
			root.put("classType", classType);
			root.put("pageSize", "10");
			root.put("iversion", iversion);
			xml = new String(Base64Utils.encode(root
					.toString().trim().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * 提示,对话的请求（请求类型400、classType 201），编码为字符串
	 * 
	 * @param fromUserID
	 * @return 编码失败时为空串
	 */
	public static String buildUnreadNoticesRequest(String fromUserID) {
		String xml = "";
		try {
			JSONObject root = new JSONObject();
			root.put("USERID",fromUserID);
			root.put("currentPage", "1");
			root.put("requestType", "400");
			// Same shape as buildUnreadChatsRequest, except classType 201 and the version comes
			// from NoticeDao.
			root.put("classType", "201");
			root.put("pageSize", "10000");
			root.put("iversion",
					NoticeDao.getLatestIversion(fromUserID) + "");
			xml = new String(Base64Utils.encode(root
					.toString().trim().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * 消息已读标记的请求（请求类型600）
	 * 
	 * @param toUserID
	 * @param classType
	 * @return 编码失败时为空串
	 */
	public static String buildReadMarkRequest(String toUserID, String classType) {
		String xml = "";
		try {
			JSONObject root = new JSONObject();
			root.put("toUserId", toUserID);
			root.put("requestType", "600");
			// iversion is sent as a number,
			// Integer.MAX_VALUE, not as a string like the other builders.
			root.put("classType", classType);
			root.put("iversion", Integer.MAX_VALUE);
			xml = new String(Base64Utils.encode(root
					.toString().trim().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * 同步消息列表的请求（请求类型702，固定iversion）
	 * 
	 * @param classType
	 * @return 编码失败时为空串
	 */
	public static String buildLatestHistoryRequest(String classType) {
		String xml = "";
		try {
			JSONObject root = new JSONObject();
			root.put("currentPage", "1");
			root.put("requestType", "702");
			// iversion is a fixed literal and is not read from a DAO.
			root.put("classType", classType);
			root.put("pageSize", "10");
			root.put("iversion", "5900823488522");
			xml = new String(Base64Utils.encode(root
					.toString().trim().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

}
