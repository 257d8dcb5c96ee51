/*
 * Shows finished matches as rows. getView takes the message at the given index, reuses a holder
 * from the view's tag or inflates a fresh row and looks up its views, then fills in the rate, role
 * title, reminder, bill number and trade status. The new-message dot and the confirm button are
 * shown or hidden for each message. A new CuoHeHasDoneClickListener bound to that message is
 * attached to the confirm button only.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeHasDoneBillMessage;

import java.util.List;

/**
 * Description:错合已完成单数据
 */
public class CuoHeHasDoneAdapter extends ArrayAdapter<CuoHeHasDoneBillMessage> {
    private List<CuoHeHasDoneBillMessage> messages;

    public CuoHeHasDoneAdapter(Context context, List<CuoHeHasDoneBillMessage> messages) {
        super(context, R.layout.order_management_cuo_he_dialog_layout, messages);
        this.messages = messages;
    }

    public List<CuoHeHasDoneBillMessage> getMessages() {
        return messages;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CuoHeHasDoneViewHolder holder = null;
        CuoHeHasDoneBillMessage message = messages.get(i);
        // Built on each call so the button always refers to the message now at this index.
        CuoHeHasDoneClickListener listener = new CuoHeHasDoneClickListener(this, message);
        // A view that is null or has no holder tag is replaced by a newly inflated row, and the
        // holder made here is used for this bind.
        if (view == null || view.getTag() == null) {
            holder = new CuoHeHasDoneViewHolder();
            view = View.inflate(getContext(), R.layout.order_management_cuo_he_has_done_dialog_item, null);
            holder.redDot = (ImageView) view.findViewById(R.id.orderManagementDialogRedDot);
            holder.shouYi = (TextView) view.findViewById(R.id.orderManagementDialogItemShouYi);
            holder.stateTitle = (TextView) view.findViewById(R.id.orderManagementDialogItemMessageHasDoneStateTitle);
            holder.contactContent = (TextView) view.findViewById(R.id.orderManagementDialogItemHasDoneLianXiRenContent);
            holder.billNumberContent = (TextView) view.findViewById(R.id.orderManagementDialogHasDoneItemDingDanHaoContent);
            holder.acceptText = (TextView) view.findViewById(R.id.orderManagementDialogItemJieShouBtn);
            holder.confirmButton = (Button) view.findViewById(R.id.orderManagementDialogItemQueRenBtn);
        } else {
            holder = (CuoHeHasDoneViewHolder) view.getTag();
        }
        // Set in both branches so a recycled row doesn't carry over the dot.
        if (message.isNewMessage()) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }
        holder.shouYi.setText(message.getShouYi());
        holder.stateTitle.setText(message.getShenFen());
        holder.contactContent.setText(message.getRemindMessage());
        holder.billNumberContent.setText(message.getBillNumber());
        holder.acceptText.setText(message.getJiaoYiZhuangTai());
        // Confirmed messages hide the button; unconfirmed ones show it so the user can open the
        // confirmation screen.
        if (message.isQueRen()) {
            holder.confirmButton.setVisibility(View.INVISIBLE);
        } else {
            holder.confirmButton.setVisibility(View.VISIBLE);
        }
        holder.confirmButton.setOnClickListener(listener);
        return view;
    }


}
