/*
 * Opens a chat with the contact tapped in MoreContactActivity's vipContacts list, passing that
 * entry's user info id and name to openChat.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solsato.education.models.conversation.network.respmodel.VipContact;

class VipContactItemClickListener implements AdapterView.OnItemClickListener {

    final MoreContactActivity moreContactActivity;

    VipContactItemClickListener(MoreContactActivity moreContactActivity) {
        this.moreContactActivity = moreContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes vipContacts directly, so that list must match the adapter's order
        // and size.
        moreContactActivity.openChat(moreContactActivity.vipContacts.get(position).getUserInfoId(), moreContactActivity.vipContacts.get(position).getName());
    }
}
