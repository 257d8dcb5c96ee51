/*
 * Binds ConversationModel items into conversation_child_item_layout rows for a conversation list.
 * Each row shows the partner icon, nickname, last message, a time for that message and an unread
 * marker. Rows are recycled through a ConversationViewHolder kept in the view's tag, so every
 * visible field is rewritten on each getView call. The first row always shows a bundled drawable
 * instead of a loaded image. Times pass through ChatUtils, which parses the stored string to
 * milliseconds and then formats it as a relative date.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ConversationAdapter extends BaseAdapter {
    private Context context;
    private List<ConversationModel> conversations;

    public ConversationAdapter(Context context, List<ConversationModel> conversations){
        this.context=context;
        this.conversations=conversations;
    }


    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder viewHolder;
        if(convertView==null){
             // Inflating with a null parent means the root's layout attributes are not resolved
             // against the list.
             convertView= LayoutInflater.from(context).inflate(R.layout.conversation_child_item_layout, null);
            viewHolder=new ConversationViewHolder(this);
            viewHolder.userIcon=(ImageView)convertView.findViewById(R.id.conversation_user_icon_iv);
            viewHolder.nameText=(TextView)convertView.findViewById(R.id.conversation_user_name_tv);
            viewHolder.lastMessageText=(TextView)convertView.findViewById(R.id.last_message_tv);
            viewHolder.lastTimeText=(TextView)convertView.findViewById(R.id.last_conversation_time_tv);
            viewHolder.newIcon=(ImageView)convertView.findViewById(R.id.new_conversation_iv);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder=(ConversationViewHolder)convertView.getTag();
        }

        ConversationModel conversation=conversations.get(position);
        //头像处理
        if(position==0){
            viewHolder.userIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.yuyinfankui));
        }
        else{
            ImageLoader.getInstance().displayImage(
                    conversation.getToUserIcon(), viewHolder.userIcon, ImManager.displayOptions);
        }
        //昵称
        viewHolder.nameText.setText(conversation.getToNickName());
        //最后一条消息
        viewHolder.lastMessageText.setText(conversation.getLastMessage());
        //最后一条消息时间
        viewHolder.lastTimeText.setText(ChatUtils
                .formatRelativeDate(ChatUtils.parseTimeMillis(conversation.getLastMessageTime())));
        // The marker is hidden first so a recycled row never keeps a previous conversation's
        // marker. Only the not-read status turns it back on; any status other than the two
        // constants leaves it hidden.
        viewHolder.newIcon.setVisibility(View.GONE);
        if(conversation.getConversationStatus()==ConversationModel.CONVERSATION_STATUS_NOT_READ){
            viewHolder.newIcon.setVisibility(View.VISIBLE);
        }
        else if(conversation.getConversationStatus()==ConversationModel.CONVERSATION_STATUS_READ){
            viewHolder.newIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
