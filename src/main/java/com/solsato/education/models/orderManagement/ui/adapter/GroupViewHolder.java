/*
 * Plain holder of a group row's views, with package-private fields. It contains no logic, so the
 * adapter must assign every field once when it inflates the row. Later reuse reads the same
 * instances back from the tag instead of looking them up again.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 撮合单分组行（我的协查单）缓存的控件，行创建时填充一次，存为行的tag以便复用
 */
class GroupViewHolder {
    //协查单之间的分割线
    View divider;
    //协查单号、标题、金额、收益率、期限、无数据描述、收益类型、查看更多、时间、继续撮合、顶部描述、状态
    TextView billNumber;
    TextView billTitle;
    TextView moneyText;
    TextView yieldText;
    TextView termText;
    TextView noDataText;
    TextView typeText;
    TextView moreText;
    TextView timeText;
    TextView goOnTakeText;
    TextView topLineText;
    TextView stateText;
    //继续撮合、重新发送、顶部描述、状态 布局
    LinearLayout goOnTakeLayout;
    LinearLayout sendAgainLayout;
    LinearLayout topLineLayout;
    LinearLayout stateLayout;
    //继续撮合图标、新消息红点、箭头、状态图标
    ImageView goOnImage;
    ImageView newMessagePoint;
    ImageView arrowImage;
    ImageView stateImage;
    //有数据、查看更多、无数据、标题 布局
    RelativeLayout haveDataLayout;
    RelativeLayout moreLayout;
    RelativeLayout noDataLayout;
    RelativeLayout titleLayout;
}
