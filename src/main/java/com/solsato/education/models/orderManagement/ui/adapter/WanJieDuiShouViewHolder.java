/*
 * Caches the views of one WanJieDuiShouBillAdapter row. The adapter creates it with a reference to
 * itself, tags it on the row, then fills the view fields and reuses them when the row is recycled.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Description:完结对手单据适配器 holder.
 */
class WanJieDuiShouViewHolder {
    RelativeLayout itemLayout;
    ImageView redDot;          // 小红点
    TextView shouYi;           // 收益率
    TextView timeText;         // 时间text
    TextView remindText;       // 提示信息。
    TextView nameText;         // name text;
    TextView rightText;        // 确认信息。
    Button confirmButton;      // 确认按钮。
    ImageButton imIconButton;  // IM Icon;
    /**
     * Set once by the constructor to the adapter that built this holder.
     */
    final WanJieDuiShouBillAdapter adapter;

    WanJieDuiShouViewHolder(WanJieDuiShouBillAdapter adapter) {
        this.adapter = adapter;
    }
}
