/*
 * Lists the counterparties of finished bills. getView takes the item at the position and either
 * reuses the holder tagged on a recycled row or inflates a row and tags it with a new
 * WanJieDuiShouViewHolder. It then fills in the rate, match time, reminder and name. The bill
 * state picks a status text, its colour and whether the confirm button shows, and online status
 * picks the chat icon. A fresh WanJieDuiShouClickListener bound to the item is set on the row, the
 * confirm button and the chat icon, and it decides by view id which screen to open.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieDuiShouBillMessage;

import java.util.List;

public class WanJieDuiShouBillAdapter extends ArrayAdapter<WanJieDuiShouBillMessage> {
    /**
     * Read by getView, while the base class counts rows from the list passed to its constructor;
     * the two line up only while they are the same list object.
     */
    private List<WanJieDuiShouBillMessage> items;


    public WanJieDuiShouBillAdapter(Context context, List<WanJieDuiShouBillMessage> items) {
        super(context, R.layout.order_management_layout, items);
        // Called after super, so both refer to the list given here.
        setItems(items);
    }

    public List<WanJieDuiShouBillMessage> getItems() {
        return items;
    }

    public void setItems(List<WanJieDuiShouBillMessage> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WanJieDuiShouViewHolder holder = null;
        WanJieDuiShouBillMessage item = items.get(position);
        // Created on each call so that clicks on a recycled row act on the item now shown.
        WanJieDuiShouClickListener listener = new WanJieDuiShouClickListener(this, item);
        if (convertView != null && convertView.getTag() != null) {
            holder = (WanJieDuiShouViewHolder) convertView.getTag();
        } else {
            holder = new WanJieDuiShouViewHolder(this);
            convertView = View.inflate(getContext(), R.layout.order_management_wan_jie_dialog_item, null);
            // Tagging before the lookups is harmless because the tag is the holder object itself,
            // whose fields are filled just below.
            convertView.setTag(holder);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.orderManagementDialogItemLayout);
            holder.redDot = (ImageView) convertView.findViewById(R.id.orderManagementDialogRedDot);
            holder.shouYi = (TextView) convertView.findViewById(R.id.orderManagementDialogItemShouYi);
            holder.timeText = (TextView) convertView.findViewById(R.id.orderManagementWanJieDialogItemTimeContentTxt);
            holder.remindText = (TextView) convertView.findViewById(R.id.orderManagementDialogItemRemind);
            holder.nameText = (TextView) convertView.findViewById(R.id.orderManagementDialogItemName);
            holder.rightText = (TextView) convertView.findViewById(R.id.orderManagementWanJieDialogItemRightTxt);
            holder.confirmButton = (Button) convertView.findViewById(R.id.orderManagementDialogItemQueRenBtn);
            holder.imIconButton = (ImageButton) convertView.findViewById(R.id.orderManagementDialogItemImIcon);
        }
        // Both branches set visibility so a recycled row never keeps another item's dot.
        if (item.isHasNewMessage()) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }
        holder.shouYi.setText(item.getShouYi());
        holder.timeText.setText(item.getCuoHeSucceedTime());
        holder.remindText.setText(item.getRemindMessage());
        holder.nameText.setText(item.getDuiShouName());
        // State 1 shows green text, state 2 grey and state 3 orange; only state 3 shows the
        // confirm button.
        switch (item.getBillState()) {
            case 1:
                holder.rightText.setText(R.string.orderManagementWanJieDialogItemRightTxtOne);
                holder.rightText.setTextColor(Color.parseColor("#47b879"));
                holder.confirmButton.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.rightText.setText(R.string.orderManagementWanJieDialogItemRightTxtTwo);
                holder.rightText.setTextColor(Color.parseColor("#b6b6b6"));
                holder.confirmButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.rightText.setText(R.string.orderManagementWanJieDialogItemRightTxtThree);
                holder.rightText.setTextColor(Color.parseColor("#f88c57"));
                holder.confirmButton.setVisibility(View.VISIBLE);
                break;
        }
        // Online and offline use different backgrounds for the chat icon, and the icon is
        // clickable either way.
        if (item.isHasOnLine()) {
            holder.imIconButton.setBackgroundResource(R.drawable.order_management_dialog_im_on_line_icon);
        } else {
            holder.imIconButton.setBackgroundResource(R.drawable.order_management_dialog_im_off_line_icon);
        }
        // All three views share one listener, which tells them apart by id.
        holder.confirmButton.setOnClickListener(listener);
        holder.imIconButton.setOnClickListener(listener);
        holder.itemLayout.setOnClickListener(listener);
        return convertView;
    }

}
