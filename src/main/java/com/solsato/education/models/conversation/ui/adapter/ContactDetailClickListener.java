/*
 * Handles a tap on a chat message's avatar by opening the sender's contact detail screen, using
 * the message at the stored position in the adapter's list.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.ui.activity.ContactDetailActivity;

class ContactDetailClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    ContactDetailClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
            // Taps on the current user's own messages and on messages from user id "1" do nothing;
            // only other senders open ContactDetailActivity.
            if (TextUtils.equals(adapter.messages.get(position).getFromUserId(), ""+ MainApplication.getUserInfo().getUserInfoId())){
            }
            else if(TextUtils.equals(adapter.messages.get(position).getFromUserId(), "1")){
            }
            else{
                Intent intent=new Intent(adapter.context, ContactDetailActivity.class);
                // The sender id is parsed to an int for the taUserInfoId extra; a non-numeric id
                // makes Integer.valueOf throw NumberFormatException.
                intent.putExtra("taUserInfoId", Integer.valueOf(adapter.messages.get(position).getFromUserId()).intValue());
                adapter.context.startActivity(intent);
            }
    }
}
