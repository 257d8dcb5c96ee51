/*
 * Holds one notice: who acted (id, nickname, icon, user type), the notice content and time, its
 * read status, and the order it concerns on both sides. Unlike the sibling models, it declares no
 * messageType field, so its getMessageType and setMessageType overrides work on the inherited
 * field directly. Two String constants name order status codes; equality on them needs equals(),
 * since == compares references.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.education.models.conversation.im.ImModel;

/**
 * @description: 通知实体类 
 */
public class NoticeModel extends ImModel{
	
	/**
	 * Same names and values as MessageModel's status constants, although the noticeStatus field
	 * comment lists only 0 and 1.
	 */
	public static final int MESSAGE_STATUS_READED=0;//消息状态(0已读1未读2发送中3发送失败4上传失败)
	public static final int MESSAGE_STATUS_UNREAD=1;
	public static final int MESSAGE_STATUS_SENDING=2;
	public static final int MESSAGE_STATUS_SEND_FAILD=3;
	public static final int MESSAGE_STATUS_UPLOAD_FAILD=4;
	/**
	 * Order status codes typed as String, matching the String type of orderChangeStatus.
	 */
	public static final String ORDER_MATCH_STATUS_FINDRESULT="700303";
	public static final String ORG_TO_PERSONAL_AGREE="700202";
	
	private String userId; //登陆用户id
	private String noticeId; //消息表主键
	private String noticeContent; //信息内容
	private String fromUserId; //处理通知用户id
	private String fromNickName; //处理通知用户姓名
	private String fromUserIcon; //处理通知用户头像地址
	
	private String noticeTime;//信息时间
	/**
	 * An unset status reads 0, which the field comment treats as read, so a notice counts as
	 * unread only after noticeStatus is set to 1.
	 */
	private int noticeStatus; //消息状态(0 已读 1未读)
	private int fromType; //用户类型
	private int classType;
	private String orderChangeStatus; //订单状态
	private long orderFindResultId; //订单接单信息ID
	private long iversion;  //起始版本号(用于查询条件) 
	private String taOrderNum; //关联订单对方的编号
	private String myOrderNum; //关联订单己方的编号
	
	/**
	 * Named newNoticeCount here, while the other models call their counter newMessageCount, so
	 * shared code cannot read both through one getter name.
	 */
	private int newNoticeCount;//最新消息总条数
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public String getFromUserId() {
		return fromUserId;
	}
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}
	public String getFromNickName() {
		return fromNickName;
	}
	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	} 
	public String getFromUserIcon() {
		return fromUserIcon;
	}
	public void setFromUserIcon(String fromUserIcon) {
		this.fromUserIcon = fromUserIcon;
	}
	public String getNoticeTime() {
		return noticeTime;
	}
	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}
	public int getNoticeStatus() {
		return noticeStatus;
	}
	public void setNoticeStatus(int noticeStatus) {
		this.noticeStatus = noticeStatus;
	}
	public int getFromType() {
		return fromType;
	}
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	public int getClassType() {
		return classType;
	}
	public void setClassType(int classType) {
		this.classType = classType;
	}
	// messageType is the field inherited from ImModel
	@Override
	public int getMessageType() {
		return messageType;
	}
	@Override
	public void setMessageType(int messageType) {
		// Because the field is inherited, any code in ImModel that reads messageType sees the
		// value set here.
		this.messageType = messageType;
	}
	public String getOrderChangeStatus() {
		return orderChangeStatus;
	}
	public void setOrderChangeStatus(String orderChangeStatus) {
		this.orderChangeStatus = orderChangeStatus;
	}
	public long getOrderFindResultId() {
		return orderFindResultId;
	}
	public void setOrderFindResultId(long orderFindResultId) {
		this.orderFindResultId = orderFindResultId;
	}
	public long getIversion() {
		return iversion;
	}
	public void setIversion(long iversion) {
		this.iversion = iversion;
	}
	public String getTaOrderNum() {
		return taOrderNum;
	}
	public void setTaOrderNum(String taOrderNum) {
		this.taOrderNum = taOrderNum;
	}
	public String getMyOrderNum() {
		return myOrderNum;
	}
	public void setMyOrderNum(String myOrderNum) {
		this.myOrderNum = myOrderNum;
	}
	public int getNewNoticeCount() {
		return newNoticeCount;
	}
	public void setNewNoticeCount(int newNoticeCount) {
		this.newNoticeCount = newNoticeCount;
	}
	
}
