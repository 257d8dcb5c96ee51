/*
 * Backs an ExpandableListView in which each group is a CuoHeBillModelNew and each child is one
 * CuoHeBillResultModel from that group's getList(). The counts and item lookups treat a null list
 * as empty and a null entry as a null item. getGroupView and getChildView recycle rows through
 * holders stored as view tags and rebind every field on each call. Each bind attaches a fresh
 * GroupClickListener or ChildClickListener carrying the row's current models. ChildClickListener
 * reads the package-private context and calls notifyDataSetChanged after clearing a child's
 * new-message flag, which refreshes both the child and the group red points.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillResultModel;

import java.util.List;

public class CuoHeBillAdapter2 extends BaseExpandableListAdapter{

    /**
     * Package-private so ChildClickListener, in the same package, can start activities, send
     * broadcasts and resolve strings through it.
     */
    Context context;

    //撮合单列表
    private List<CuoHeBillModelNew> bills;


    /**
     * Keeps the caller's list reference, so edits the caller makes to that list appear after
     * notifyDataSetChanged.
     */
    public CuoHeBillAdapter2(Context context, List<CuoHeBillModelNew> bills) {
        super();
        this.context = context;
        this.bills = bills;
    }


    /**
     * 获取相应groupPosition的撮合单
     */
    public CuoHeBillModelNew getBill(int groupPosition) {
        // Returns null when the list itself is null or the entry at groupPosition is null; an
        // index outside the list still throws from List.get.
        CuoHeBillModelNew childBill;
        // The assignment inside the condition lets one expression both fetch and null-check the
        // entry.
        return bills==null||(childBill = bills.get(groupPosition))==null ? null :childBill;
    }


    /**
     * 获取相应groupPosition内子项的撮合单
     */
    public CuoHeBillResultModel getChildBill(int groupPosition, int childPosition) {
        // Walks list, group and child list, returning null at the first null level; out-of-range
        // positions still throw from List.get.
        CuoHeBillResultModel result;
        if(bills == null){
            return null;
        }
        CuoHeBillModelNew bill = bills.get(groupPosition);
        if(bill == null){
            return null;
        }
        List<CuoHeBillResultModel> list = bill.getList();
        if(list == null){
            return  null;
        }
        // The conditional after this returns result unchanged, null included.
        result = list.get(childPosition);

        return result!=null?result:null;
    }

    /**
     * 得到撮合单列表数据
     */
    public List<CuoHeBillModelNew> getBills(){return bills;}

    @Override
    public int getGroupCount() {
        // Zero groups when no list has been given, so the view asks for no group rows.
        return bills==null?0:bills.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outer list means zero children; a null child list also gives zero, which keeps
        // getChildView from being called for that group.
        if(bills == null){
            return 0;
        }
        // This local list shadows the field and holds the group's children, not the groups.
        List<CuoHeBillResultModel> bills = this.bills.get(groupPosition).getList();
        return bills!=null?bills.size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBill(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBill(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change when the list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only childPosition is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Tells ExpandableListView not to treat these position-based ids as lasting identities.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Binds one group header; the listener is rebuilt each call so a recycled header acts on
        // the bill now shown in it, not the one it first showed.
        GroupViewHolder holder;
        // The group entry is read directly, so a null entry here is not guarded as it is in
        // getBill.
        final CuoHeBillModelNew bill = bills.get(groupPosition);
        GroupClickListener groupListener = new GroupClickListener(this, bill);
        // A view without a tag is treated like no view: a new layout is inflated and all lookups
        // are done once.
        if(convertView!=null && convertView.getTag()!=null){
            holder = (GroupViewHolder) convertView.getTag();
        }else{
            //创建新的 holder
            holder = new GroupViewHolder();
            // Inflating with a null parent is required here since the row is returned to the list,
            // not attached.
            convertView = View.inflate(context, R.layout.n_order_management_expandable_list_group_item, null);
            //协查单之间的分割线
            holder.divider = convertView.findViewById(R.id.orderManagementGroupDivider);
            //协查单号
            holder.billNumber = (TextView) convertView.findViewById(R.id.orderManagementBillNumber);
            //协查单代表的标题内容
            holder.billTitle = (TextView) convertView.findViewById(R.id.orderManagementGroupBillTitleTxt);
            //金额
            holder.moneyText = (TextView) convertView.findViewById(R.id.orderManagementJinErTxt);
            //收益率
            holder.yieldText = (TextView) convertView.findViewById(R.id.orderManagementShouYiLvTxt);
            //期限
            holder.termText = (TextView) convertView.findViewById(R.id.orderManagementQiXianTxt);
            //无数据的默认描述
            holder.noDataText = (TextView) convertView.findViewById(R.id.orderManagementNoDataTxt);
            //收益类型
            holder.typeText = (TextView) convertView.findViewById(R.id.orderManagementLeiXingTxt);
            //有数据时底部显示的 查看更多 消息列表内容
            holder.moreText = (TextView) convertView.findViewById(R.id.orderManagementHaveDataFooFooTxt);
            //时间
            holder.timeText = (TextView) convertView.findViewById(R.id.orderManagementGroupTimeContent);
            //继续撮合 提示
            holder.goOnTakeText = (TextView) convertView.findViewById(R.id.orderManagementGroupGoOnTakeTxt);
            //顶部描述文本内容
            holder.topLineText = (TextView) convertView.findViewById(R.id.orderManagementGroupBillTopLineContent);
            //协查单的状态
            holder.stateText = (TextView) convertView.findViewById(R.id.orderManagementBillStateTxt);
            //继续撮合 提示内容的整体布局
            holder.goOnTakeLayout = (LinearLayout) convertView.findViewById(R.id.orderManagementGroupGoOnTake);
            //重新发送 布局
            holder.sendAgainLayout = (LinearLayout) convertView.findViewById(R.id.orderManagementGroupSendAgainTake);
            //顶部描述文本 整体布局
            holder.topLineLayout = (LinearLayout) convertView.findViewById(R.id.orderManagementGroupBillTopLineLayout);
            //继续撮合提示前面的图标
            holder.goOnImage = (ImageView) convertView.findViewById(R.id.orderManagementGoOnImage);
            //查看更多消息列表时的 小红点
            holder.newMessagePoint = (ImageView) convertView.findViewById(R.id.orderManagementNewMessageRodPoint);
            //查看更多消息列表的 向下（收缩消息列表时向上）的箭头
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.orderManagementNewMessageFooArrows);
            //    有数据  时含消息列表的组控件（消息列表、更多消息、小红点、箭头等）
            holder.haveDataLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementHaveDataLayout);
            //    有数据  查看更多 布局
            holder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementHaveDataFooFooLayout);
            //    无数据 整层布局
            holder.noDataLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementNoDataLayout);
            //    协查单标题整层布局
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementGroupTitleLayout);
            //    个单进行中、已终止、已结束，状态布局
            holder.stateLayout = (LinearLayout) convertView.findViewById(R.id.orderManagementBillStateLayout);
            //      个单进行中、已终止、已结束，状态前的图标
            holder.stateImage = (ImageView) convertView.findViewById(R.id.orderManagementGroupBillImage);
            // Storing the holder lets the next recycled call skip every findViewById above.
            convertView.setTag(holder);
        }


        //协查单之间的分割线
        if(groupPosition==0){
            // The first group has no divider above it; the else branch is required so a recycled
            // first row shown lower down gets its divider back.
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        //****************是否加粗
        holder.billTitle.getPaint().setFakeBoldText(true);

        //****************是否显示下划线
        holder.moreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        //***********根据协查单信息填充表格数据等
        //  协查单编号
        holder.billNumber.setText(bill.getBillNumber());
        //  协查单总金额信息
        holder.moneyText.setText(bill.getTotalMoney());
        //  协查单 收益率 信息
        holder.yieldText.setText(bill.getShouYi());
        //  协查单  期限  信息
        holder.termText.setText(bill.getTouZiQiXian());
        //  协查单  收益类型  信息
        holder.typeText.setText(bill.getShouYiLeiXing());
        //  协查单  创建时间 信息
        holder.timeText.setText(bill.getCreateDate());



        //*********** 协查单  状态  信息
        switch (bill.getBillState()){
            // Only states 1, 2 and 3 set label and icon; only state 3 shows the send-again layout,
            // and other values keep what the recycled view last showed.
            case 1:
                holder.stateText.setText(R.string.orderManagementBillStateTxtOne);
                holder.stateImage.setImageResource(R.drawable.n_order_management_cuohezhong);
                holder.sendAgainLayout.setVisibility(View.GONE);
                break;
            case 2:
                holder.stateText.setText(R.string.orderManagementBillStateTxtTwo);
                holder.stateImage.setImageResource(R.drawable.n_order_management_zanting);
                holder.sendAgainLayout.setVisibility(View.GONE);
                break;
            case 3:
                holder.stateText.setText(R.string.orderManagementBillStateTxtThree);
                holder.stateImage.setImageResource(R.drawable.n_order_management_jieshu);
                holder.sendAgainLayout.setVisibility(View.VISIBLE);
                break;
        }


        //***********继续撮合提示内容是否显示
        if(bill.getContinueMatchButton()){
            // INVISIBLE in the else branch hides the layout but keeps its space in the row.
            holder.goOnTakeLayout.setVisibility(View.VISIBLE);

        }else{
            holder.goOnTakeLayout.setVisibility(View.INVISIBLE);
        }

        // The enabled flag only sets the look (icon, text colour, background); whether the layout
        // is visible was decided above.
        if(bill.isContinueMatchButtonEnable()){
            //可继续撮合状态
            holder.goOnImage.setImageResource(R.drawable.n_order_management_go_on_image);
            holder.goOnTakeText.setTextColor(Color.parseColor("#20B1B4"));
            holder.goOnTakeLayout.setBackgroundResource(R.drawable.n_order_management_go_on_take_btn_selector);
        }else{
            //不可继续撮合状态
            holder.goOnImage.setImageResource(R.drawable.n_order_management_go_on_false_image);
            holder.goOnTakeText.setTextColor(Color.parseColor("#BABABA"));
            holder.goOnTakeLayout.setBackgroundResource(R.drawable.n_order_management_go_on_take_flase_btn_selector);
        }


        //***********协查单数 到达限额时提示
        if(bill.isMaxLimit()){
            // Visibility follows isMaxLimit, but the count text below is set in every case, e.g. a
            // limit of 5 gives "(5单)".
            holder.topLineLayout.setVisibility(View.VISIBLE);
        }else {
            holder.topLineLayout.setVisibility(View.INVISIBLE);
        }
        holder.topLineText.setText("("+bill.getMaxLimitNum()+"单)");



        //***********判断消息列表数据  是否有数据
        if(bill.getList()!=null && bill.getList().size()!=0){
            // A group with at least one child shows the message area; a null or empty list shows
            // the no-data layout instead.
            holder.haveDataLayout.setVisibility(View.VISIBLE);
            holder.noDataLayout.setVisibility(View.GONE);
            //***********是否有新消息回复

            if(!isExpanded){
                // While collapsed, the group red point is shown if any child has a new message;
                // e.g. children flagged false, true stop the scan at the second and show the
                // point.
                boolean result = false;
                // getList() is called again here and above; it must return the same list each time
                // for the emptiness check to cover this loop.
                for(CuoHeBillResultModel message:bill.getList()){
                    if(message.isNewMessage()){
                        result = true;
                        break;
                    }
                }
                if(result){
                    holder.newMessagePoint.setVisibility(View.VISIBLE);
                }else{
                    holder.newMessagePoint.setVisibility(View.INVISIBLE);
                }

                // Collapsed groups show the down arrow and the "more" footer; expanded ones show
                // the up arrow, hide the footer and rely on each child's own red point.
                holder.arrowImage.setImageResource(R.drawable.n_order_management_message_item_down);
                holder.moreLayout.setVisibility(View.VISIBLE);
            }else {
                // Expanded state always hides the group point, because children display their own
                // flags.
                holder.newMessagePoint.setVisibility(View.INVISIBLE);
                holder.arrowImage.setImageResource(R.drawable.n_order_management_message_item_up);
                holder.moreLayout.setVisibility(View.GONE);
            }



        }else{
            // The no-data text depends on the state: 1 and 2 use the string resource, 3 uses the
            // literal text, and other states keep the previous text.
            holder.haveDataLayout.setVisibility(View.GONE);
            holder.noDataLayout.setVisibility(View.VISIBLE);
            // Only reached when there are no children.
            switch (bill.getBillState()){
                case 1:
                case 2:
                    holder.noDataText.setText(R.string.orderManagementNoDataTxt);
                    break;
                case 3:
                    holder.noDataText.setText("无新撮合结果");
                    break;
            }
        }


        //**********监听
        holder.topLineLayout.setOnClickListener(groupListener);
        // All five clickable parts share one listener, which decides by view id what to do.
        holder.sendAgainLayout.setOnClickListener(groupListener);
        holder.stateLayout.setOnClickListener(groupListener);
        holder.titleLayout.setOnClickListener(groupListener);
        holder.goOnTakeLayout.setOnClickListener(groupListener);


        // Returned view is either the reused one or the one inflated above.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Binds one child row and installs a ChildClickListener holding this group and child.
        ChildViewHolder holder;
        // Same tag-based recycling as group rows; only tagged views are reused.
        if(convertView!=null && convertView.getTag()!=null){
            holder = (ChildViewHolder) convertView.getTag();
        }else {
            holder = new ChildViewHolder();
            // Inflated with a null parent for the same reason as group rows.
            convertView = View.inflate(context, R.layout.n_order_management_expandable_list_child_item, null);
            //新消息红点
            holder.redPoint = (ImageView) convertView.findViewById(R.id.orderManagementChildFooRedPoint);
            //消息整条
            holder.messageLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementChildMessageLayout);
            holder.divider = convertView.findViewById(R.id.orderManagementChildDivider);
            //提示消息 圆角
            holder.remindMessageCorner = (ImageView) convertView.findViewById(R.id.orderManagementRemindMessageImageCorner);
            //提示消息内容
            holder.remindMessageImage = (TextView) convertView.findViewById(R.id.orderManagementRemindMessageImage);
            //协查单 编号
            holder.billNumber = (TextView) convertView.findViewById(R.id.orderManagementChildBillNumber);
            //反馈信息
            holder.remindMessage = (TextView) convertView.findViewById(R.id.orderManagementBillRemindMessageTxt);
            //金额
            holder.detailOne = (TextView) convertView.findViewById(R.id.orderManagementChildBillDetailOnePosition);
            //期限
            holder.detailTwo = (TextView) convertView.findViewById(R.id.orderManagementChildBillDetailTwoPosition);
            //收益率
            holder.detailThree = (TextView) convertView.findViewById(R.id.orderManagementChildBillDetailThreePosition);
            //收益率类型
            holder.detailFour = (TextView) convertView.findViewById(R.id.orderManagementChildBillDetailFourPosition);
            //姓名
            holder.name = (TextView) convertView.findViewById(R.id.orderManagementChildName);
            //电话图标
            holder.phoneView = (ImageView) convertView.findViewById(R.id.orderManagementChildPhoneView);
            //IM图标
            holder.imView = (ImageView) convertView.findViewById(R.id.orderManagementChildIMView);
            //控制按钮
            holder.leftButton = (Button) convertView.findViewById(R.id.orderManagementControlLeftBen);
            holder.rightButton = (Button) convertView.findViewById(R.id.orderManagementControlRightBen);
            holder.controlLayout = (LinearLayout) convertView.findViewById(R.id.orderManagementControlLayoutFoo);
            //线条 可见不可见
            holder.controlLine = convertView.findViewById(R.id.orderManagementControlLine);
            holder.positionView = convertView.findViewById(R.id.orderManagementForPosition);
            // Holder saved on the view so later binds skip the lookups.
            convertView.setTag(holder);
        }

        // The child list is not null-checked here; getChildrenCount returns 0 for a null list, so
        // the list view does not request children of such a group.
        final CuoHeBillModelNew groupBill = bills.get(groupPosition);
        // The same child object is given to the listener, so clearing its flag there changes what
        // the next bind reads.
        CuoHeBillResultModel bill = groupBill.getList().get(childPosition);
        // New listener per bind so recycled rows never act on an earlier child.
        ChildClickListener listener = new ChildClickListener(this, groupBill, bill);


        // First child in each group has no divider; the else restores it on recycled rows.
        if(childPosition == 0){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        //是否有新消息
        if(bill.isNewMessage()){
            // INVISIBLE keeps the red point's space so the layout does not shift when the point
            // toggles.
            holder.redPoint.setVisibility(View.VISIBLE);
        }else{
            holder.redPoint.setVisibility(View.INVISIBLE);
        }


        //*******************在离线状态
        if(bill.isOnLine()){
            // IM icon shows only online status; the click still opens chat when the other side is
            // offline.
            holder.imView.setImageResource(R.drawable.n_order_management_child_im_selector);
        }else{
            holder.imView.setImageResource(R.drawable.n_order_management_im_off_line_icon);
        }
        // Phone icon uses the same "1" check as ChildClickListener, so the icon and the click
        // agree.
        if("1".equals(bill.getMobileButtonEnable())){
            holder.phoneView.setImageResource(R.drawable.n_order_management_child_phone_selector);
        }else{
            holder.phoneView.setImageResource(R.drawable.n_order_management_phone_off_line_icon);
        }



        //*******************根据子单信息填充列表信息及功能按钮
        holder.billNumber.setText("订单号："+bill.getBillNumber());
        // Text fields are set on every bind so recycled rows never show a previous child's data.
        holder.remindMessage.setText(bill.getRemindMessage());
        holder.detailOne.setText(bill.getTotalMoney());
        holder.detailTwo.setText(bill.getTouZiQiXian());
        holder.detailThree.setText(bill.getShouYi());
        holder.detailFour.setText(bill.getShouYiLeiXing());
        holder.name.setText(bill.getDuishouName());

        // Defaults for colours, visibility and backgrounds are reset before the state switch, so a
        // row recycled from state 2, 5 or 7 does not keep that state's changes.
        holder.leftButton.setTextColor(Color.parseColor("#3AB1CF"));
        holder.rightButton.setTextColor(Color.parseColor("#2BB47C"));

        // Both buttons and the control layout start visible; states 5 and 7 hide parts of them
        // below.
        holder.leftButton.setVisibility(View.VISIBLE);
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.controlLayout.setVisibility(View.VISIBLE);
        holder.controlLine.setVisibility(View.VISIBLE);
        // positionView is hidden by default and shown only when state 7 removes the controls.
        holder.positionView.setVisibility(View.GONE);
        holder.leftButton.setBackgroundResource(R.drawable.n_order_management_jujue_btn_selector);
        holder.rightButton.setBackgroundResource(R.drawable.n_order_management_jieshou_btn_selector);
        // States 1 to 7 each set the label and its background and corner; other values keep the
        // defaults reset above plus whatever text the recycled view had.
        switch (bill.getBillState()){
            case 1:
                holder.remindMessageImage.setText("尚未处理");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_orange);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_orange_corner);
                holder.leftButton.setText("拒\t绝");
                holder.rightButton.setText("接\t受");
                break;
            // State 2 keeps refuse active but restyles the right button in grey;
            // ChildClickListener has no right-button case for state 2.
            case 2:
                holder.remindMessageImage.setText("等待接受");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_orange);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_orange_corner);
                holder.leftButton.setText("拒\t绝");
                holder.rightButton.setText("已接受");
                holder.rightButton.setTextColor(Color.parseColor("#848484"));
                holder.rightButton.setBackgroundResource(R.drawable.n_order_management_yijieshou_btn_selector);
                break;
            case 3:
                holder.remindMessageImage.setText("您已拒绝");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_gray);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_gray_corner);
                break;
            case 4:
                holder.remindMessageImage.setText("对方接受");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_orange);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_orange_corner);
                holder.leftButton.setText("拒\t绝");
                holder.rightButton.setText("接\t受");
                break;
            // State 5 hides only the left button with INVISIBLE, so the right button keeps its
            // position; its click sends the delete broadcast.
            case 5:
                holder.remindMessageImage.setText("对方拒绝");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_gray);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_gray_corner);
                holder.leftButton.setVisibility(View.INVISIBLE);
                holder.rightButton.setText("删\t除");
                break;
            // State 6 relabels both buttons; ChildClickListener maps left to chat and right to the
            // confirmation screen.
            case 6:
                holder.remindMessageImage.setText("双方接受");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_blue);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_blue_corner);
                holder.leftButton.setText("预\t约");
                holder.rightButton.setText("评\t价");
                break;
            // State 7 removes the whole control area and line instead of single buttons.
            case 7:
                holder.remindMessageImage.setText("您已评价");
                holder.remindMessageImage.setBackgroundResource(R.drawable.n_order_management_remind_message_image_gray);
                holder.remindMessageCorner.setImageResource(R.drawable.n_order_management_remind_message_image_gray_corner);
                holder.controlLayout.setVisibility(View.GONE);
                holder.controlLine.setVisibility(View.GONE);
                // positionView stands in for the removed controls in this state.
                holder.positionView.setVisibility(View.VISIBLE);
                break;
        }



        //*******************按钮、消息等监听
        holder.imView.setOnClickListener(listener);
        // All five clickable views share the listener, which branches on view id.
        holder.messageLayout.setOnClickListener(listener);
        holder.phoneView.setOnClickListener(listener);
        holder.leftButton.setOnClickListener(listener);
        holder.rightButton.setOnClickListener(listener);


        // The reused or newly inflated row goes back to the list view.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so their actions come only from the listeners set on
        // their inner views.
        return false;
    }

}
