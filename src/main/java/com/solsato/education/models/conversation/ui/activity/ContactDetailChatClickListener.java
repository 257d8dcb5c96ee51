/*
 * Starts ChatActivity for the person shown in ContactDetailActivity when the bound view is
 * clicked, passing the contact's id and name as extras.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.Intent;
import android.view.View;

class ContactDetailChatClickListener implements View.OnClickListener {

    final ContactDetailActivity contactDetailActivity;

    ContactDetailChatClickListener(ContactDetailActivity contactDetailActivity) {
        this.contactDetailActivity = contactDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks before contactDetail is set do nothing.
        if (contactDetailActivity.contactDetail != null) {
            Intent intent = new Intent(contactDetailActivity, ChatActivity.class);
            // Appending "" turns the user info id into a String, so ChatActivity must read
            // "to_user_id" as a string extra.
            intent.putExtra("to_user_id", contactDetailActivity.contactDetail.getUserInfoId() + "");
            intent.putExtra("to_user_name", contactDetailActivity.contactDetail.getName());
            contactDetailActivity.startActivity(intent);
        }
    }
}
