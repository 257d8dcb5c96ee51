/*
 * Opens a chat with the contact tapped in MoreContactActivity's commonContacts list, passing that
 * entry's user info id and name to openChat.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solsato.education.models.conversation.network.respmodel.CommonContact;

class CommonContactItemClickListener implements AdapterView.OnItemClickListener {

    final MoreContactActivity moreContactActivity;

    CommonContactItemClickListener(MoreContactActivity moreContactActivity) {
        this.moreContactActivity = moreContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes commonContacts directly, so that list must match the adapter's
        // order and size or the wrong chat opens.
        moreContactActivity.openChat(moreContactActivity.commonContacts.get(position).getUserInfoId(), moreContactActivity.commonContacts.get(position).getName());
    }
}
