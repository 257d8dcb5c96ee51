/*
 * Holds the five child views of a conversation row so ConversationAdapter looks them up once per
 * inflated view; the adapter assigns them, and the constructor only records the adapter.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
    final ConversationAdapter adapter;

    ConversationViewHolder(ConversationAdapter conversationAdapter) {
        adapter=conversationAdapter;
    }

    public ImageView userIcon;
    public TextView nameText;
    public TextView lastMessageText;
    public TextView lastTimeText;
    public ImageView newIcon;
}
