/*
 * Groups view references for a bill row: amount, yield, period, date and confirmed-total fields, a
 * status text, a right-hand layout and one action button.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Description:ListView 的 holder。
 */
@SuppressWarnings("unused")
class CuoHeBillSimpleHolder {
    RelativeLayout itemLayout;
    TextView billNumber;
    TextView totalMoney;
    TextView yieldRate;
    TextView investPeriod;
    TextView createDate;
    TextView confirmTotal;
    TextView statusText;
    RelativeLayout rightLayout;
    Button actionButton;
}
