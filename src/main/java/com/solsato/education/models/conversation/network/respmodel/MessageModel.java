/*
 * Represents one chat message: sender and receiver identities and display data, content with its
 * type and status, the send time, media details (remote URL, local path, duration) and order
 * numbers on each side. Constant groups name the values for message type, direction and status.
 * Every field starts at its Java default, so a new instance reads as a text message with status
 * read (type 0, status 0) until its setters run; each setter stores its argument unchanged.
 */
package com.solsato.education.models.conversation.network.respmodel;

import com.solsato.education.models.conversation.im.ImModel;

/**
 * @description: 消息实体类
 */
public class MessageModel extends ImModel{
	/**
	 * Values for messageType; MESSAGE_TYPE_CUOHE_DETAIL (4) extends the 0 to 3 set listed in
	 * ContactsModel's messageType comment.
	 */
	public static final int MESSAGE_TYPE_TEXT=0;//文本
	public static final int MESSAGE_TYPE_VIDEO=1;//视频
	public static final int MESSAGE_TYPE_AUDIO=2;//语音
	public static final int MESSAGE_TYPE_IMAGE=3;//图片
	public static final int MESSAGE_TYPE_CUOHE_DETAIL=4;//撮合详情
	/**
	 * Direction flags: 1 for received, 0 for sent; since 0 is also the default int, a flag left
	 * unset reads as sent.
	 */
	public static final int MESSAGE_IN=1;//接收数据
	public static final int MESSAGE_OUT=0;//发送信息
	public static final int MESSAGE_STATUS_READED=0;//消息状态(0已读1未读2发送中3发送失败4上传失败)
	public static final int MESSAGE_STATUS_UNREAD=1;
	public static final int MESSAGE_STATUS_SENDING=2;
	public static final int MESSAGE_STATUS_SEND_FAILD=3;
	public static final int MESSAGE_STATUS_UPLOAD_FAILD=4;
	
	private String userId;//登陆者用户id
	private String toUserId;//接受者id
	private String toUserIcon;//接受者头像
	private String toNickName;//接受者昵称
	private String fromUserId;//发送信息ID
	private String fromTypeName;
	private String fromUserIcon;//发送方头像
	private String fromNickName;//发送方昵称
	
	/**
	 * fromType and toUserType are ints, while fromTypeName is a separate String field; nothing
	 * here keeps fromTypeName in step with fromType.
	 */
	private int fromType; //发送方用户类型
	private int toUserType;  //接收方用户类型
	private String messageId; //消息ID
	private String messageContent; //消息内容
	/**
	 * Hides any messageType inherited from ImModel; the overrides below use this field, so the
	 * inherited one is not changed through them.
	 */
	private int messageType; //消息类型
	private String messageTime; //发送消息时间
	/**
	 * messageStatus takes the MESSAGE_STATUS_* values; a message built for sending reads 0,
	 * READED, unless it is set to MESSAGE_STATUS_SENDING (2), while 3 and 4 mark send and upload
	 * failures.
	 */
	private int messageStatus;
	private int classType;
	private String mediaUrl;//消息地址
	private String mediaPath; //本地路径
	/**
	 * An int with no unit stated in this class; it reads 0 unless set, as for messages without
	 * media.
	 */
	private int mediaDuration; //多媒体时长
	private String orderChangeStatus; //订单状态
	/**
	 * A primitive long, so a missing order link reads 0 rather than null.
	 */
	private long orderFindResultId; //订单接单信息ID
	private int requestType; //消息请求類型
	private long iversion;  //起始版本号(用于查询条件)
	/**
	 * taOrderNum holds the other side's order number and myOrderNum the logged-in user's; both
	 * stay null until set.
	 */
	private String taOrderNum; //关联订单对方的编号
	private String myOrderNum; //关联订单己方的编号
	private int newMessageCount;//最新消息总条数
	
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
	public String getToUserIcon() {
		return toUserIcon;
	}
	public void setToUserIcon(String toUserIcon) {
		this.toUserIcon = toUserIcon;
	}
	public String getToNickName() {
		return toNickName;
	}
	public void setToNickName(String toNickName) {
		this.toNickName = toNickName;
	}
	public String getFromUserId() {
		return fromUserId;
	}
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}
	public String getFromUserIcon() {
		return fromUserIcon;
	}
	public void setFromUserIcon(String fromUserIcon) {
		this.fromUserIcon = fromUserIcon;
	}
	public String getFromNickName() {
		return fromNickName;
	}
	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	}
	public int getFromType() {
		return fromType;
	}
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	public int getToUserType() {
		return toUserType;
	}
	public void setToUserType(int toUserType) {
		this.toUserType = toUserType;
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
	public int getMessageStatus() {
		return messageStatus;
	}
	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}
	public int getClassType() {
		return classType;
	}
	public void setClassType(int classType) {
		this.classType = classType;
	}
	public String getMediaUrl() {
		return mediaUrl;
	}
	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
	public String getMediaPath() {
		return mediaPath;
	}
	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}
	public int getMediaDuration() {
		return mediaDuration;
	}
	public void setMediaDuration(int mediaDuration) {
		this.mediaDuration = mediaDuration;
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
	public int getNewMessageCount() {
		return newMessageCount;
	}
	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
	public String getFromTypeName() {
		return fromTypeName;
	}
	public void setFromTypeName(String fromTypeName) {
		this.fromTypeName = fromTypeName;
	}
	
}
