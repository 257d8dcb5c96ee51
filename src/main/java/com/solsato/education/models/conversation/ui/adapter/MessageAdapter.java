/*
 * Renders a chat history as a list with two row types: messages with fromType 1 use the incoming
 * layout and fromType 0 the outgoing one. getView reuses a recycled row only when the type tag
 * stored on it matches the position's type. Otherwise initViewHolder inflates the right layout and
 * caches a MessageViewHolder under a second tag. bindMessage then decides whether to show a
 * timestamp and shows the text, voice or order-detail area for the three known message types. It
 * also attaches click listeners that read the package-visible messages and context fields.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 聊天记录页面adapter
 */
public class MessageAdapter extends BaseAdapter{

    /**
     * Package-visible so ContactDetailClickListener and OrderDetailClickListener can look up the
     * clicked message and start activities from this context.
     */
    List<MessageModel> messages;
    Context context;

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public MessageAdapter(Context context, List<MessageModel> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new MessageViewHolder(this);
            convertView=initViewHolder(viewHolder, position, convertView);
        } else {
            // Each row carries two tags: message_from_type_tag holds the type it was inflated for,
            // and view_holder_tag holds the cached holder. Comparing the first with the current
            // type keeps an incoming message out of an outgoing layout.
            int viewTag = (Integer) convertView
                    .getTag(R.id.message_from_type_tag);
            if (viewTag == getItemViewType(position)) {
                viewHolder = (MessageViewHolder) convertView
                        .getTag(R.id.view_holder_tag);
            } else {
                viewHolder = new MessageViewHolder(this);
                convertView=initViewHolder(viewHolder, position, convertView);
            }
        }

        bindMessage(viewHolder, position);
        return convertView;
    }

    /**
     * Inflates the layout for the position's type, records that type as a tag and looks up all
     * child views into the given holder. voiceStatusIcon is looked up only for the incoming
     * layout, so it stays null for outgoing rows.
     */
    private View initViewHolder(MessageViewHolder viewHolder, int position, View convertView) {

        // getItemViewType must give 0 or 1 here; any other value inflates nothing, and the
        // passed-in view is used as it is.
        if (1 == getItemViewType(position)) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_message_in_item_layout, null);
            viewHolder.voiceStatusIcon=(ImageView) convertView
                    .findViewById(R.id.chat_voice_status_iv);
            convertView.setTag(R.id.message_from_type_tag, 1);//标识收到的消息

        } else if(getItemViewType(position)==0){
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_message_out_item_layout, null);
            convertView.setTag(R.id.message_from_type_tag, 0);//标识发出的消息
        }
        viewHolder.headIconLayout = (RelativeLayout) convertView
                .findViewById(R.id.chat_head_icon_rl);
        viewHolder.timeText = (TextView) convertView
                .findViewById(R.id.chat_message_time_tv);
        viewHolder.contentText = (TextView) convertView
                .findViewById(R.id.chat_content_text_tv);
        viewHolder.voiceLayout = (RelativeLayout) convertView
                .findViewById(R.id.chat_content_voice_rl);
        viewHolder.voiceDurationText = (TextView) convertView
                .findViewById(R.id.chat_voice_duration_tv);
        viewHolder.voiceIcon = (ImageView) convertView
                .findViewById(R.id.chat_voice_iv);
        viewHolder.headIcon = (ImageView) convertView
                .findViewById(R.id.head_icon_src_iv);
        viewHolder.cuoheLayout = (LinearLayout) convertView
                .findViewById(R.id.chat_content_cuohe_ll);
        viewHolder.myIdText = (TextView) convertView
                .findViewById(R.id.my_id_tv);
        viewHolder.hisIdText = (TextView) convertView
                .findViewById(R.id.his_id_tv);
        viewHolder.cuoheDetailText = (TextView) convertView
                .findViewById(R.id.content_cuohe_detail_tv);
        viewHolder.checkDetailText = (TextView) convertView
                .findViewById(R.id.check_cuohe_detail_tv);
        convertView.setTag(R.id.view_holder_tag, viewHolder);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter builds drop-down views through getView, so drop-down rows look like list
        // rows.
        return super.getDropDownView(position, convertView, parent);

    }

    @Override
    public int getCount() {

        return messages.size();
    }

    @Override
    public int getViewTypeCount() {

        // ListView needs every getItemViewType result to lie between 0 and 1, so fromType may take
        // only those two values.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getFromType();
    }

    /**
     * 绑定数据到item上
     */
    private void bindMessage(MessageViewHolder holder, final int position) {
        // The timestamp header starts hidden on every bind so a recycled row drops an old header;
        // the branches below show it again when needed.
        holder.timeText.setVisibility(View.GONE);
        // 时间显示的处理
        if (position == 0) {
            holder.timeText.setText(ChatUtils
                    .formatRelativeDate(ChatUtils.parseTimeMillis(messages.get(position)
                            .getMessageTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else if (messages.get(position - 1).getMessageTime() == null) {
        } else {
            String lastMessageTime = messages.get(position - 1)
                    .getMessageTime();
            String nowMessageTime = messages.get(position)
                    .getMessageTime();
            // 与上一条消息间隔15分钟以上才显示时间
            if (ChatUtils.parseTimeMillis(nowMessageTime)
                    - ChatUtils.parseTimeMillis(lastMessageTime) >= 900000L) {
                holder.timeText.setText(ChatUtils
                        .formatRelativeDate(ChatUtils.parseTimeMillis(nowMessageTime)));
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }

        // 消息类型的处理
        // 语音
        if (messages.get(position).getMessageType() == MessageModel.MESSAGE_TYPE_AUDIO) {
            holder.contentText.setVisibility(View.GONE);
            holder.cuoheLayout.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.VISIBLE);
            holder.voiceDurationText.setText(ChatUtils.formatVoiceDuration(messages.get(position).getFromType(), messages.get(position).getMediaDuration()));
            // Only received rows touch voiceStatusIcon, the only rows that have it; an unread
            // voice message shows the icon and a read one hides it.
            if (messages.get(position).getFromType() == 1) {
                if (messages.get(position).getMessageStatus() == MessageModel.MESSAGE_STATUS_UNREAD) {
                    holder.voiceStatusIcon.setVisibility(View.VISIBLE);
                } else if (messages.get(position).getMessageStatus() == MessageModel.MESSAGE_STATUS_READED) {
                    holder.voiceStatusIcon.setVisibility(View.GONE);
                }
            }

            // A recycled row's voice icon may still be animating from an earlier bind; stopping it
            // and selecting frame 0 returns the icon to its first frame.
            AnimationDrawable anim = (AnimationDrawable) holder.voiceIcon
                    .getDrawable();
            if (anim != null && anim.isRunning()) {
                anim.stop();
                anim.selectDrawable(0);
            }
        }
        // 文字
        else if(messages.get(position).getMessageType() == MessageModel.MESSAGE_TYPE_TEXT){
            holder.contentText.setVisibility(View.VISIBLE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.cuoheLayout.setVisibility(View.GONE);
            holder.contentText.setText(messages.get(position).getMessageContent());
            // Linkify runs after setText because it adds link spans to the text already in the
            // view.
            linkifyText(holder.contentText);
        }
        // 约见面处理
        else if(messages.get(position).getMessageType()==MessageModel.MESSAGE_TYPE_CUOHE_DETAIL){
            holder.contentText.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.cuoheLayout.setVisibility(View.VISIBLE);
            holder.myIdText.setText(messages.get(position).getMyOrderNum());
            holder.hisIdText.setText(messages.get(position).getTaOrderNum());
            holder.cuoheDetailText.setText(messages.get(position).getMessageContent());
            // A new listener carrying this position replaces the one a recycled row kept for its
            // older position.
            holder.checkDetailText.setOnClickListener(new OrderDetailClickListener(this,position));
        }

        //头像设置
        if(TextUtils.equals(messages.get(position).getFromUserId(),"1")){
            holder.headIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.yuyinfankui));
        }
        else{
            ImageLoader.getInstance().displayImage(
                    messages.get(position).getFromUserIcon(),
                    holder.headIcon, ImManager.displayOptions);
        }


        // Rebound on every call so the tap resolves the message at the current position.
        holder.headIconLayout.setOnClickListener(new ContactDetailClickListener(this,position));

    }


    /**
     * 将文本中的网址转为自定义协议的链接
     */
    private void linkifyText(TextView textView) {
        Linkify.addLinks(textView, Pattern.compile("(((http\\:\\/\\/)|(https\\:\\/\\/)|(www\\.))[a-zA-Z0-9\\&%_\\./-~-]+)")
                ,String.format("%s/?%s=",  "devdiv://sina_profile", "uid"));
    }



}
