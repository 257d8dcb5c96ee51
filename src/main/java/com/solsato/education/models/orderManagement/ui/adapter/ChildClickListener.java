/*
 * Routes each click on a CuoHeBillAdapter2 child row to an action. The action is chosen by the
 * clicked view's id and, for the two control buttons, also by the child bill's state number. The
 * row body opens the detail activity and the IM icon opens chat. The phone icon opens
 * PhoneControlDialog only when the mobile flag is "1". The buttons open a dialog or an activity,
 * or send a broadcast that carries the child's orderFindResultId. The group bill supplies the
 * user's own nickname and bill number, and the child bill supplies the other side's data. The
 * adapter supplies the context and redraws the list after a red point is cleared.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModelNew;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillResultModel;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementBillConfirmationActivity;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfTaActivity;
import com.solsato.education.models.orderManagement.ui.dialog.PhoneControlDialog;
import com.solsato.education.models.orderManagement.ui.dialog.RefuseConfirmationDialog;

/**
 * 消息item的整项、按钮，监听
 */
class ChildClickListener implements View.OnClickListener {

    /**
     * Adapter that created this listener; its package-private context is used for every intent,
     * string lookup and dialog, and its notifyDataSetChanged redraws rows after a flag change.
     */
    final CuoHeBillAdapter2 owner;
    /**
     * Group-level bill owning the clicked child; it provides the user's own nickname and bill
     * number for the extras.
     */
    private CuoHeBillModelNew groupBill;
    /**
     * Child result shown in the clicked row; its state number selects the button behaviour and its
     * orderFindResultId is the key sent to dialogs, activities and broadcasts.
     */
    private CuoHeBillResultModel childBill;

    /**
     * A new instance is built on every getChildView call, so it always holds the models currently
     * bound to the row, even when the row view is recycled.
     */
    public ChildClickListener(CuoHeBillAdapter2 owner, CuoHeBillModelNew groupBill, CuoHeBillResultModel childBill) {
        super();
        this.owner = owner;
        this.groupBill = groupBill;
        this.childBill = childBill;
    }

    /**
     * Ids other than the five handled below, and button clicks in states with no case, fall
     * through and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {


            //点击消息item时
            case R.id.orderManagementChildMessageLayout:
                // The detail screen receives both bill numbers, the state and orderFindResultId;
                // three of the extra keys come from string resources, so the receiving activity
                // must read them through the same resources.
                intent = new Intent(owner.context, OrderManagementOrderDetailOfTaActivity.class);
                intent.putExtra("to_user_id", childBill.getImId());
                intent.putExtra("to_user_name", childBill.getDuishouName());
                intent.putExtra("my_the_bill_nickname", groupBill.getNickName());
                intent.putExtra("onLine", childBill.isOnLine());
                intent.putExtra(owner.context.getResources().getString(R.string.data), childBill.getBillNumber());
                intent.putExtra("MyBillNum", groupBill.getBillNumber());
                intent.putExtra(owner.context.getResources().getString(R.string.state), childBill.getBillState());
                intent.putExtra(owner.context.getResources().getString(R.string.orderFindResultId), childBill.getOrderFindResultId());
                owner.context.startActivity(intent);
                break;
            // 点击电话按钮时
            case R.id.orderManagementChildPhoneView:
                // Same check getChildView uses to pick the active phone icon, so a click on the
                // grey icon does nothing; calling equals on the literal also makes a null flag
                // count as disabled.
                if ("1".equals(childBill.getMobileButtonEnable())) {
                    // The dialog gets both of the other side's numbers and the orderFindResultId
                    // before it is shown.
                    PhoneControlDialog dialog = new PhoneControlDialog(owner.context, childBill.getDuishouMobile(), childBill.getDuishouWorkPhone());
                    dialog.setAcceptData(childBill.getOrderFindResultId());
                    dialog.show();
                }

                break;
            // 点击聊天图标时
            case R.id.orderManagementChildIMView:
                // Unlike the left-button chat path, this puts the group nickname under
                // my_nick_name and sends no chat_menu extra.
                intent = new Intent(owner.context, ChatActivity.class);
                intent.putExtra("to_user_id", childBill.getImId());
                intent.putExtra("to_user_name", childBill.getDuishouName());
                intent.putExtra("my_nick_name", groupBill.getNickName());
                intent.putExtra("orderFindResultId", childBill.getOrderFindResultId());
                intent.putExtra("myOrderId", groupBill.getBillNumber());
                intent.putExtra("hisOrderId", childBill.getBillNumber());
                // Joins four child fields with single spaces, e.g. "10000 12 5% T" from money
                // 10000, term 12, yield 5% and type T.
                intent.putExtra("cuoheDetailContent", childBill.getTotalMoney() + " " + childBill.getTouZiQiXian() + " " + childBill.getShouYi() + " " + childBill.getShouYiLeiXing());
                owner.context.startActivity(intent);
                break;
            // 点击左侧按钮时
            case R.id.orderManagementControlLeftBen:
                // States 1, 2 and 4 give a refuse action and state 6 gives chat; in any other
                // state this button does nothing.
                switch (childBill.getBillState()) {
                    case 1:
                    case 2:
                    case 4:
                        //拒绝之前 提示确认框
                        new RefuseConfirmationDialog(owner.context, childBill.getOrderFindResultId()).show();
                        break;
                    // In state 6 getChildView labels the left button as the booking action, and it
                    // leads into chat with chat_menu "6".
                    case 6:
                        //跳转至IM聊天界面
                        intent = new Intent(owner.context, ChatActivity.class);
                        // This path sends both nicknames: the group's under my_the_bill_nickname
                        // and the child's under my_nick_name.
                        intent.putExtra("to_user_id", childBill.getImId());
                        intent.putExtra("to_user_name", childBill.getDuishouName());
                        intent.putExtra("my_the_bill_nickname", groupBill.getNickName());
                        intent.putExtra("my_nick_name", childBill.getNickName());
                        intent.putExtra("orderFindResultId", childBill.getOrderFindResultId());
                        intent.putExtra("chat_menu", "6");
                        intent.putExtra("myOrderId", groupBill.getBillNumber());
                        intent.putExtra("hisOrderId", childBill.getBillNumber());
                        intent.putExtra("cuoheDetailContent", childBill.getTotalMoney() + " " + childBill.getTouZiQiXian() + " " + childBill.getShouYi() + " " + childBill.getShouYiLeiXing());
                        owner.context.startActivity(intent);
                        //清除红点
                        intent = new Intent("com.solsato.education.broadcastActionCancelRedPoint");
                        // Broadcast is sent after the activity start so a listener can clear its
                        // stored red point for this orderFindResultId.
                        intent.putExtra(owner.context.getString(R.string.data), childBill.getOrderFindResultId());
                        owner.context.sendBroadcast(intent);
                        // Clearing the flag locally and redrawing hides the child's red point;
                        // when the group is collapsed, the redraw also recomputes the group's red
                        // point from the remaining flags.
                        childBill.setNewMessage(false);
                        owner.notifyDataSetChanged();
                        break;
                }
                break;
            // 点击右侧按钮时
            case R.id.orderManagementControlRightBen:
                // The right button acts only in states 1, 4, 5 and 6; in state 2 it is drawn as
                // already accepted and does nothing.
                switch (childBill.getBillState()) {
                    case 1:
                    case 4:
                        //点 接受 按钮时
                        intent = new Intent("com.solsato.education.broadcastActionKeyJieShou");
                        // Accept is not done here: the broadcast carries orderFindResultId to
                        // whatever receiver performs it.
                        intent.putExtra(owner.context.getResources().getString(R.string.data), childBill.getOrderFindResultId());
                        owner.context.sendBroadcast(intent);
                        break;
                    // State 5 is the only one in which getChildView hides the left button and
                    // labels the right one as delete.
                    case 5:
                        //对方拒绝时，点击此项为 删除
                        intent = new Intent("com.solsato.education.broadcastActionKeyShanChu");
                        // Like accept, delete is requested by a broadcast keyed by
                        // orderFindResultId.
                        intent.putExtra(owner.context.getResources().getString(R.string.data), childBill.getOrderFindResultId());
                        owner.context.sendBroadcast(intent);
                        break;
                    case 6:
                        // State 6 right button opens the confirmation activity, then clears the
                        // red point as the left button does.
                        intent = new Intent(owner.context, OrderManagementBillConfirmationActivity.class);
                        intent.putExtra(owner.context.getResources().getString(R.string.data), childBill.getOrderFindResultId());
                        owner.context.startActivity(intent);
                        //清除红点
                        intent = new Intent("com.solsato.education.broadcastActionCancelRedPoint");
                        intent.putExtra(owner.context.getString(R.string.data), childBill.getOrderFindResultId());
                        owner.context.sendBroadcast(intent);
                        childBill.setNewMessage(false);
                        owner.notifyDataSetChanged();
                        break;
                }
                break;
        }

    }
}
