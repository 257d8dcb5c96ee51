/*
 * Carries one contact-list entry: who the contact is (id, nickname, icon, company, type), a
 * summary of the latest exchange (message id, content, type, time, last message, unread count) and
 * optionally the full message list. Most state is private behind getter/setter pairs, but form,
 * iversion, formUserId, messageList and typeName are public and also have accessors, so a direct
 * write and a setter call change the same value. The class keeps no invariants between fields;
 * each setter stores its argument unchanged.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.education.models.conversation.im.ImModel;

import java.util.List;

/**
 * @description: 加载联系人列表实体
 */
public class ContactsModel extends ImModel{
	public int form;
	private String userId;//登陆者用户id
	private String contactId;
	private String contactNickName;
	private String contactIcon;
	private int classType;
	/**
	 * contactType takes the CONTACTS_TYPE_* values declared below; a field left unset reads 0,
	 * which is CONTACTS_TYPE_NORMAL.
	 */
	private int contactType;//联系人类型（0：普通用户，1：理财师，2：特权用户，3：黑名单用户）
	private String messageId;//消息id
	private String messageContent;//消息具体信息
	/**
	 * This private field hides any messageType inherited from ImModel; the overridden accessors
	 * below read and write this one, so the inherited field is not touched through them.
	 */
	private int messageType; //消息类型(0：文本，1：视频，2：语音，3：图片)
	private String messageTime;
	/**
	 * The accessors are isAnonymous() and setAnonymous(), so JavaBeans-style introspection sees a
	 * property named anonymous, not isAnonymous.
	 */
	private boolean isAnonymous;//是否匿名
	private String company; //所属公司
	private int requestType; //消息请求類型
	public long iversion;  //起始版本号(用于查询条件)
	private String lastMessage; //最后一条消息
	public String formUserId;//发送人id
	private int newMessageCount;//最新消息总条数
	public List<MessageModel> messageList;//消息列表，使用前先进行非空判断
	public static final int CONTACTS_TYPE_NORMAL=0;//普通用户
	public static final int CONTACTS_TYPE_MY_LICAISHI=1;//我的理财师
	public static final int CONTACTS_TYPE_MY_VIP=2;//我的特权用户
	public static final int CONTACTS_TYPE_BLACK_PEOPLE=3;//我的黑名单
	public String typeName;
	
	public int getForm() {
		return form;
	}
	public void setForm(int form) {
		this.form = form;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public String getContactNickName() {
		return contactNickName;
	}
	public void setContactNickName(String contactNickName) {
		this.contactNickName = contactNickName;
	}
	public String getContactIcon() {
		return contactIcon;
	}
	public void setContactIcon(String contactIcon) {
		this.contactIcon = contactIcon;
	}
	public int getClassType() {
		return classType;
	}
	public void setClassType(int classType) {
		this.classType = classType;
	}
	public int getContactType() {
		return contactType;
	}
	public void setContactType(int contactType) {
		this.contactType = contactType;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	/**
	 * Overrides the ImModel accessor, so a caller holding an ImModel reference gets this class's
	 * own messageType field; values follow the list in that field's comment.
	 */
	@Override
	public int getMessageType() {
		return messageType;
	}
	@Override
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public String getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}
	public boolean isAnonymous() {
		return isAnonymous;
	}
	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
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
	public String getLastMessage() {
		return lastMessage;
	}
	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}
	public String getFormUserId() {
		return formUserId;
	}
	public void setFormUserId(String formUserId) {
		this.formUserId = formUserId;
	}
	public int getNewMessageCount() {
		return newMessageCount;
	}
	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
	public List<MessageModel> getMessageList() {
		return messageList;
	}
	/**
	 * Stores the caller's list reference as is, so later changes to that list show up here too.
	 */
	public void setMessageList(List<MessageModel> messageList) {
		this.messageList = messageList;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
