/*
 * Describes one row of the conversation list: the other party (id, nickname, icon, user type), the
 * last message and its time, read status and new-message count, plus requestType and iversion.
 * Fields are private with plain accessors, except newMessageCount, which is also public.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.education.models.conversation.im.ImModel;

/**
 * @description: 会话列表实体类
 */
public class ConversationModel extends ImModel{
	/**
	 * conversationStatus uses these two values; an int left unset reads 0, which matches neither,
	 * so a new object is neither read nor unread until setConversationStatus is called.
	 */
	public static final int CONVERSATION_STATUS_NOT_READ=1; //未读
	public static final int CONVERSATION_STATUS_READ=2;     //已读
	
	private String userId; //用户登录Id
	private String toUserId; //接收消息人员ID
	private String toNickName; //接收消息人员昵称
	private String toUserIcon; //接收消息人员图片
	private String lastMessage; //最后一条信息
	/**
	 * Kept as a String; nothing here parses or checks its format.
	 */
	private String lastMessageTime; //最后一条信息时间
	private int conversationStatus; //会话信息状态(1 未读 2 已读)
	
	private int requestType; //消息请求類型
	private long iversion;  //起始版本号(用于查询条件)
	public int newMessageCount; //新消息条数
	/**
	 * Hides any messageType inherited from ImModel; the overrides near the end of the class read
	 * and write this field only.
	 */
	private int messageType; //消息类型
	private int classType;
	private int toUserType;//用户类型
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getToUserId() {
		return toUserId;
	}
	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}
	public String getToNickName() {
		return toNickName;
	}
	public void setToNickName(String toNickName) {
		this.toNickName = toNickName;
	}
	public String getToUserIcon() {
		return toUserIcon;
	}
	public void setToUserIcon(String toUserIcon) {
		this.toUserIcon = toUserIcon;
	}
	public String getLastMessage() {
		return lastMessage;
	}
	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}
	public String getLastMessageTime() {
		return lastMessageTime;
	}
	public void setLastMessageTime(String lastMessageTime) {
		this.lastMessageTime = lastMessageTime;
	}
	public int getConversationStatus() {
		return conversationStatus;
	}
	public void setConversationStatus(int conversationStatus) {
		this.conversationStatus = conversationStatus;
	}
	public int getRequestType() {
		return requestType;
	}
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	public long getIversion() {
		return iversion;
	}
	public void setIversion(long iversion) {
		this.iversion = iversion;
	}
	public int getNewMessageCount() {
		return newMessageCount;
	}
	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
	/**
	 * Through an ImModel reference this override returns the subclass field, not the inherited
	 * one.
	 */
	@Override
	public int getMessageType() {
		return messageType;
	}
	@Override
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public int getClassType() {
		return classType;
	}
	public void setClassType(int classType) {
		this.classType = classType;
	}
	public int getToUserType() {
		return toUserType;
	}
	public void setToUserType(int toUserType) {
		this.toUserType = toUserType;
	}
	
}
