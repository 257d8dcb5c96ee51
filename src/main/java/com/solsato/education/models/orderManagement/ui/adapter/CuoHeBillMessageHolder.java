/*
 * Keeps the text views of one message row so CuoHeBillMessageAdapter can fill them without looking
 * them up again.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.widget.TextView;

class CuoHeBillMessageHolder {

	TextView workingTime; //处理时间。
	TextView working;     //处理内容。
	TextView remindMessage;  //提示信息。
	TextView userType;    //类型。
	TextView billNumber;  //单号。
}
