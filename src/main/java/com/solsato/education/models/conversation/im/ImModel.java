/*
 * Base model that LitePal's DataSupport persists; it is also Serializable so it can be passed
 * between components. It carries one int messageType code. The constants are plain int codes in
 * two ranges, 4001–4003 and 5001–5017, and no constant is defined for 5003.
 */
package com.solsato.education.models.conversation.im;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ImModel extends DataSupport implements Serializable {

	public static final int MESSAGE_YPE_NEW_MESSAGE = 4001;
	public static final int MESSAGE_YPE_BACK_VALUE = 4002;
	public static final int MESSAGE_YPE_REMIND = 4003;
	public static final int IM_LOGIN = 5001;
	public static final int IM_SEND_MESSAGE = 5002;
	public static final int IM_SEND_MESSAGE_LIST_REQ = 5004;
	public static final int IM_ADD_ROSTER_ITEM = 5005;
	public static final int IM_REMOVE_ROSTER_ITEM = 5006;
	public static final int IM_RENAME_ROSTER_ITEM = 5007;
	public static final int IM_RENAME_ROSTER_GROUP = 5008;
	public static final int IM_ADD_ROSTER_GROUP = 5009;
	public static final int IM_SET_STUTAS = 5010;
	public static final int IM_MOVE_ROSTER_ITEM_TO_GROUP = 5011;
	public static final int IM_SEND_MESSAGE_FAILD = 5012;
	public static final int IM_GET_MESSAGE_REMIND_LIST_FAILD = 5013;
	public static final int IM_QUIT = 5014;
	public static final int IM_STOP_SERVICE = 5015;
	public static final int IM_GET_HISTORY = 5016;
	public static final int IM_UPDATE_MESSAGE_STATUS = 5017;

	/**
	 * protected, so subclasses can set it directly as well as through the setter.
	 */
	protected int messageType;
	private boolean tag;

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
}
