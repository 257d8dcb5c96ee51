/*
 * Caches the views of one CuoHeBillAdapter row. The adapter fills it once when a row is inflated
 * and stores it as the row's tag, so later binds of that row reuse these references. Of these
 * views, only the item, the two strips and the two buttons get click listeners.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Description:列表适配器 holder .
 */
class CuoHeBillViewHolder {
    RelativeLayout itemLayout;       // 整条ListView.
    TextView billNumber;             // 单号
    TextView totalMoney;             // 总金额
    TextView yieldRate;              // 收益率
    TextView investPeriod;           // 投资期限
    TextView createDate;             // 创建日期
    TextView confirmTotal;           // 确认订单总金额
    ImageView messageImage;          // 提示信息。
    RelativeLayout leftLayout;       // 左侧提示信息条。
    RelativeLayout rightLayout;      // 右侧提示信息条;
    TextView leftContent;            // 未处理单据数
    TextView rightContent;           // 已完成单据数
    Button overBillButton;           // 结束单据
    Button goOnButton;              // 继续错合
    ImageView redDot;                // 小红点。
}
