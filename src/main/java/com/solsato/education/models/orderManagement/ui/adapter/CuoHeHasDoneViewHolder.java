/*
 * Caches the views of one finished-match row, which CuoHeHasDoneAdapter fills when the row is
 * inflated and rebinds for each message.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description:错合已完成的holder类.
 */
class CuoHeHasDoneViewHolder {
    ImageView redDot;       // newMessage
    TextView shouYi;       // 收益率
    TextView stateTitle;   // 状态title;
    TextView contactContent;  // 联系方式。
    TextView billNumberContent;  // 单号
    TextView acceptText;   // 接受按钮。
    Button confirmButton;   // 确认
}
