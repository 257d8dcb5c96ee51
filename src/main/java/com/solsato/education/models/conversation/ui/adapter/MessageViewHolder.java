/*
 * Caches the child views of one chat row for MessageAdapter, which fills every field in
 * initViewHolder. voiceStatusIcon exists only for incoming rows and is null for outgoing ones; the
 * other fields come from ids looked up in both layouts.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageViewHolder {
    final MessageAdapter adapter;

    public MessageViewHolder(MessageAdapter messageAdapter) {
        adapter=messageAdapter;
    }

    public RelativeLayout headIconLayout;
    public TextView timeText;
    public TextView contentText;
    public RelativeLayout voiceLayout;
    public TextView voiceDurationText;
    public ImageView voiceIcon;
    public ImageView headIcon;
    public ImageView voiceStatusIcon;
    public LinearLayout cuoheLayout;
    public TextView myIdText;
    public TextView hisIdText;
    public TextView cuoheDetailText;
    public TextView checkDetailText;

}
