/*
 * Shows NoticeModel items as text-only rows: notice content, a relative notice time, and the
 * user's own and the other party's order numbers. getView inflates chat_order_notice_item_layout
 * once per new row and keeps the four text views in a NoticeViewHolder set as the view's tag. On
 * reuse it takes that holder back and overwrites every field. The list passed in is kept by
 * reference, so the adapter reflects whatever that list holds when rows are requested.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context context;
    private List<NoticeModel> notices;

    public NoticeAdapter(Context context, List<NoticeModel> notices){

        this.context=context;
        this.notices=notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new NoticeViewHolder(this);
            convertView=LayoutInflater.from(context).inflate(R.layout.chat_order_notice_item_layout,null);
            viewHolder.contentText=(TextView)convertView.findViewById(R.id.notice_content_tv);
            viewHolder.timeText=(TextView)convertView.findViewById(R.id.notice_time_tv);
            viewHolder.myIdText=(TextView)convertView.findViewById(R.id.my_id_tv);
            viewHolder.hisIdText=(TextView)convertView.findViewById(R.id.his_id_tv);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(NoticeViewHolder)convertView.getTag();
        }

        viewHolder.myIdText.setText(notices.get(position).getMyOrderNum());
        viewHolder.hisIdText.setText(notices.get(position).getTaOrderNum());
        viewHolder.contentText.setText(notices.get(position).getNoticeContent());
        // ChatUtils.parseTimeMillis turns the stored notice time string into milliseconds, and
        // formatRelativeDate turns that into the text shown.
        viewHolder.timeText.setText(ChatUtils.formatRelativeDate(ChatUtils.parseTimeMillis(notices.get(position).getNoticeTime())));

        return convertView;
    }
}
