/*
 * Receives a broadcast and switches the given conversation fragment to its contacts page; the
 * intent's contents are ignored.
 */
package com.solsato.education.models.conversation.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactChangeReceiver extends BroadcastReceiver {
    final ConversationFragment fragment;

    ContactChangeReceiver(ConversationFragment conversationfragment) {
        super();
        fragment = conversationfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // turnContacts does nothing when the contacts page is already the current one.
        fragment.turnContacts();
    }
}
