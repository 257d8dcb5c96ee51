/*
 * Opens a chat with the contact tapped in MoreContactActivity's blackContacts list, passing that
 * entry's user info id and name to openChat.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solsato.education.models.conversation.network.respmodel.BlackContact;

class BlackContactItemClickListener implements AdapterView.OnItemClickListener {

    final MoreContactActivity moreContactActivity;

    BlackContactItemClickListener(MoreContactActivity moreContactActivity) {
        this.moreContactActivity = moreContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes blackContacts directly, so the list must hold the same
        // entries in the same order as the adapter feeding this view, or a tap opens the wrong
        // chat or throws.
        moreContactActivity.openChat(moreContactActivity.blackContacts.get(position).getUserInfoId(), moreContactActivity.blackContacts.get(position).getName());
    }
}
