/*
 * Holds the view references of one child row. CuoHeBillAdapter2 looks them up once when it
 * inflates a child layout and keeps the holder as the view's tag.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields are package-private and set directly by the adapter.
 */
class ChildViewHolder {
    View divider;
    //消息整体
    RelativeLayout messageLayout;
    //新消息红点
    ImageView redPoint;
    //信息提示框
    TextView remindMessageImage;
    ImageView remindMessageCorner;
    //订单编号
    TextView billNumber;
    //订单提示信息
    TextView remindMessage;
    //详情
    TextView detailOne;
    TextView detailTwo;
    TextView detailThree;
    TextView detailFour;
    //对方 姓名
    TextView name;
    //电话图标
    ImageView phoneView;
    //IM图标
    ImageView imView;
    //控制按钮
    Button leftButton;
    Button rightButton;
    LinearLayout controlLayout;
    View controlLine;
    /**
     * Made visible only in state 7, when the control layout and line are gone.
     */
    View positionView;
}
